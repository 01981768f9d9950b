package ads

import adbuilder.RequestBuilder
import adrequest.AdRequestConfig
import analytics.AnalyticsLogger
import app.permission.NetworkChecker
import com.google.android.gms.internal.ads.kp
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R

object RewardAdManager : AdManagerBase() {
    var rewardedAd: kp? = null

    var isRequesting: Boolean = false
    var isPending = false

    val adGate = NetworkChecker(MagicApp.instance)

    fun clearRewardAd() {
        rewardedAd?.let { it.d.J = null }
        rewardedAd = null
    }

    fun loadRewardAd() {
        // When offline it returns before isRequesting is set, so a later call can still start a
        // load.
        if (!adGate.isOnline()) return

        // At most one rewarded ad is held or in flight. Calling again while one is loaded or
        // loading does nothing.
        if (rewardedAd != null || isRequesting) {
            return
        }
        kp.a(
            MagicApp.instance,
            MagicApp.instance.getString(R.string.ads_reward_id),
            AdRequestConfig(RequestBuilder(13)),
            RewardedLoadCallback()
        )
        isRequesting = true
        AnalyticsLogger.logEvent(AdEvent.AD_REWARD_REQUESTED)
    }

}
