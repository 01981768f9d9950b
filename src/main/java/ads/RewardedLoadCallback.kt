package ads

import analytics.AnalyticsLogger
import android.os.RemoteException
import com.google.android.gms.internal.ads.kp
import d8.LoadAdError
import f8.AdLoadCallback
import ad.revenue.m2_2
import l8.g0_2

class RewardedLoadCallback : AdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AnalyticsLogger.logEvent(AdEvent.AD_REWARD_FAILED_TO_LOAD)
        // Ends the pending request and drops any held reward ad so the next request starts from
        // nothing.
        RewardAdManager.isRequesting = false
        RewardAdManager.clearRewardAd()
    }

    override fun onAdLoaded(rewardedAd: Any) {
        val adLoader = RewardAdManager.newAdLoader(AdType.REWARDED, (rewardedAd as kp).a)
        // Attach the paid event listener to the ad's remote client
        try {
            rewardedAd.b?.D3(m2_2(adLoader))
        } catch (e: RemoteException) {
            g0_2.l("#007 Could not call remote method.", e)
        }

        // Stored only after the paid listener has been attempted, so a held ad never skips that
        // step.
        RewardAdManager.rewardedAd = rewardedAd
        AnalyticsLogger.logEvent(AdEvent.AD_REWARD_LOADED)
        RewardAdManager.isRequesting = false
    }
}
