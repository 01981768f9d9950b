package app.mvi

import androidx.lifecycle.ViewModel
import app.prefs2.FirstSessionUseCase

class FirstSessionViewModel(
    val firstSessionUseCase: FirstSessionUseCase,
) : ViewModel() {
    /**
     * Remains false until firstOpenCheck has stored the use case's result.
     */
    var isFirstSession = false
}
