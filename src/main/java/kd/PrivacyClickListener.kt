package kd

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Click listener of the privacy screen: the dismiss icon (kind 0) and the return button (kind 1)
 * both leave the screen through the navigation back stack.
 */
class PrivacyClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (fragment.isAdded) {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
