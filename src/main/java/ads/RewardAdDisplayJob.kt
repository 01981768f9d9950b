package ads

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed
import com.google.android.gms.internal.ads.dk

suspend fun FragmentActivity.rewardAdDisplayJob(adCallback: () -> Unit) {
    lifecycle.withResumed {
        // The ad is shown only once the activity is resumed. If no rewarded ad is loaded, the
        // callback runs instead.
        RewardAdManager.rewardedAd?.b(this, dk.d0) ?: run {
            adCallback()
        }
    }
}
