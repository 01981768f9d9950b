package ads

import analytics.AnalyticsLogger
import app.permission.NetworkChecker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R

object RewardAdManager : AdManagerBase() {
    var rewardedAd: RewardedAd? = null

    var isRequesting: Boolean = false
    var isPending = false
    /** Set while a rewarded ad shows, lifted 300 ms after it ends (suppresses the app-open ad). */
    var resetBlocked = false
    var wasShown by ::resetBlocked
    val rewardLoaded get() = resetBlocked
    val manager get() = this

    val adGate = NetworkChecker(MagicApp.instance)

    fun clearRewardAd() {
        rewardedAd?.let { it.fullScreenContentCallback = null }
        rewardedAd = null
    }

    fun release() = clearRewardAd()

    /** The shown ad is used up: drop it so the next loadRewardAd() gets a new one. */
    fun onAdFinished() = clearRewardAd()

    fun loadRewardAd() {
        // When offline it returns before isRequesting is set, so a later call can still start a
        // load.
        if (!adGate.isOnline()) return

        // At most one rewarded ad is held or in flight. Calling again while one is loaded or
        // loading does nothing.
        if (rewardedAd != null || isRequesting) {
            return
        }
        RewardedAd.load(
            MagicApp.instance,
            MagicApp.instance.getString(R.string.ads_reward_id),
            AdRequest.Builder().build(),
            RewardedLoadCallback()
        )
        isRequesting = true
        AnalyticsLogger.logEvent(AdEvent.AD_REWARD_REQUESTED)
    }

}
