/*
 * Receives the rewarded-ad load result for RewardAdManager. Success stores the ad with a
 * paid-event reporter attached, and failure clears any stored ad.
 */
package ads

import analytics.AnalyticsLogger
import ad.revenue.PaidEventReporter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AnalyticsLogger.logEvent(AdEvent.AD_REWARD_FAILED_TO_LOAD)
        // The request flag is cleared before the ad is dropped, so both outcomes leave
        // RewardAdManager free to request again.
        RewardAdManager.isRequesting = false
        RewardAdManager.clearRewardAd()
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        val revenueContext = RewardAdManager.revenueContext(AdType.REWARDED, rewardedAd.adUnitId)
        // Attach the paid event listener to the ad
        rewardedAd.onPaidEventListener = PaidEventReporter(revenueContext)

        RewardAdManager.rewardedAd = rewardedAd
        AnalyticsLogger.logEvent(AdEvent.AD_REWARD_LOADED)
        RewardAdManager.isRequesting = false
    }
}
