package app.tooltip

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Shows tip 4 on an anchor view once per install (Balloon counts the showings).
 */
class TooltipViewModel(private val tooltip4Action: Tooltip4Action) : ViewModel() {
    fun showTip(owner: LifecycleOwner, anchor: View, onDismissed: () -> Unit) {
        viewModelScope.launch { tooltip4Action.show(Pair(owner, anchor), onDismissed) }
    }
}
