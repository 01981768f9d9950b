/*
 * Handles clicks on the saved-video screen: kind 0 runs the fragment's back action with navigation
 * 0, while any other kind may show an interstitial that then navigates with navigation 1.
 */
package app.result

import android.view.View
import ads.InterstitialAds
import app.mvi.BaseFragment
import com.elvano.videomaker.presentation.fragments.result.SavedVideoFragment

// The kind decides which of the two actions this listener runs.
class SavedVideoClickListener(
    private val fragment: SavedVideoFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> BaseFragment.performBackAction(fragment, SavedVideoNavigation(fragment, 0))
            else -> if (fragment.shouldShowInterstitial()) {
                InterstitialAds.show(fragment.requireActivity(), SavedVideoNavigation(fragment, 1))
            }
        }
    }
}
