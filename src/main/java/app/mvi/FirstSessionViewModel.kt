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

    companion object {
        /**
         * The first-session answer of this process, once a screen has asked for it.
         */
        @Volatile
        var sessionResult: Boolean? = null
    }
}
