/*
 * Routes clicks by kind. Kind 0 navigates up once the fragment is resumed. Kind 1 sets the
 * rewarded ad's full-screen callback with the action and launches RewardAdDisplayJob with the same
 * action. Any other kind passes a differently-kinded QualityActionLambda to InterstitialAds.show.
 */
package app.quality

import ads.InterstitialAds
import ads.RewardAdDisplayJob
import ads.RewardAdManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import app.compat.FullScreenAdCallback
import com.elvano.videomaker.presentation.fragments.quality.QualityFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Handles clicks on the quality screen.
 */
class QualityClickListener(private val fragment: QualityFragment, private val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (kind) {
            0 -> { fragment.lifecycleScope.launch {
                fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    fragment.findNavController().navigateUp()
                }
            } }

            1 -> {
                val activity = fragment.requireActivity()
                val action = QualityActionLambda(fragment, 1)
                // The ad callback reaches the action through a shared reference.
                val actionRef = Ref.ObjectRef<() -> Unit>()
                actionRef.element = action
                val rewardedAd = RewardAdManager.rewardedAd
                // With no rewarded ad loaded, no callback is set, but the display job below is
                // still launched with the same action.
                if (rewardedAd != null) {
                    rewardedAd.fullScreenContentCallback = FullScreenAdCallback(activity, actionRef, 2)
                }
                // The job runs in the activity's scope rather than the fragment's, so it follows
                // the activity lifecycle.
                activity.lifecycleScope.launch(block = RewardAdDisplayJob(activity, action, null))
            }

            else -> InterstitialAds.show(fragment.requireActivity(), QualityActionLambda(fragment, 2))
        }
    }
}
