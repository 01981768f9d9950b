package base

import app.mvi.BaseViewModelFragment
import app.mvi.SharedViewModel
import androidx.viewbinding.ViewBinding

/**
 * Another name for [BaseViewModelFragment], for screens that ask for the shared view model by call.
 */
abstract class BindingFragment<VB : ViewBinding> : BaseViewModelFragment<VB>() {
    fun sharedViewModel(): SharedViewModel = sharedViewModel
}
