package app.mvi

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding

/**
 * A [BaseFragment] that reads the activity-scoped [SharedViewModel].
 */
abstract class BaseViewModelFragment<VB : ViewBinding> : BaseFragment<VB>() {
    val sharedViewModel: SharedViewModel by activityViewModels()
}
