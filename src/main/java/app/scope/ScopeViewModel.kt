package app.scope

import androidx.lifecycle.ViewModel
import org.koin.core.scope.Scope

/**
 * Keeps an activity's Koin scope across configuration changes and closes it when the activity
 * is finished for good.
 */
class ScopeViewModel : ViewModel() {
    var scope: Scope? = null

    override fun onCleared() {
        scope?.close()
        scope = null
        super.onCleared()
    }
}
