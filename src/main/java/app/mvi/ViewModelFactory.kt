package app.mvi

import androidx.fragment.app.Fragment

// Supplies the owner whose view model store is used: the activity for kind 1, else the fragment itself
class ViewModelFactory(
    val kind: Int,
    val fragment: Fragment,
) : () -> Any {
    /**
     * Kind 1 shares one store across the activity's fragments.
     */
    override fun invoke(): Any = when (kind) {
        1 -> fragment.requireActivity()
        else -> fragment
    }
}
