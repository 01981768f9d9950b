package ads

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed
import app.compat.AppLog
import com.google.android.gms.ads.OnUserEarnedRewardListener
import kotlinx.coroutines.CoroutineScope

suspend fun FragmentActivity.rewardAdDisplayJob(adCallback: () -> Unit) {
    lifecycle.withResumed {
        // The ad is shown only once the activity is resumed. If no rewarded ad is loaded, the
        // callback runs instead.
        RewardAdManager.rewardedAd?.show(this, noRewardAction) ?: run {
            adCallback()
        }
    }
}

/** The reward itself needs no action here (the caller's action runs on dismissal); it is logged. */
private val noRewardAction = OnUserEarnedRewardListener { AppLog.log("reward earned: ${it.amount} ${it.type}") }

/** [rewardAdDisplayJob] as a coroutine block: `launch(block = RewardAdDisplayJob(activity, action, null))`. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RewardAdDisplayJob(
    activity: FragmentActivity,
    adCallback: () -> Unit,
    continuation: Any?,
): suspend CoroutineScope.() -> Unit = { activity.rewardAdDisplayJob(adCallback) }
