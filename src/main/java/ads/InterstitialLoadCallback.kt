/*
 * Handles the interstitial load result for InterstitialAds. Success stores the ad with a
 * paid-event reporter attached, and failure empties the holder. Both outcomes clear
 * interstitialLoading so that loadAd may request again.
 */
package ads

import analytics.AnalyticsLogger
import ad.revenue.PaidEventReporter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback: InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The ad was not loaded
        AnalyticsLogger.logEvent(AdEvent.AD_INTER_FAILED_TO_LOAD)
        InterstitialAds.release()
        InterstitialAds.interstitialLoading = false
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The interstitial ad was loaded
        AnalyticsLogger.logEvent(AdEvent.AD_INTER_LOADED)
        val revenueContext = InterstitialAds.revenueContext(AdType.INTERSTITIAL, ad.adUnitId)
        // Attach the paid event listener to the ad
        ad.onPaidEventListener = PaidEventReporter(revenueContext)
        // A stored ad makes loadAd skip new requests until release empties adHolder.
        InterstitialAds.adHolder.value = ad
        InterstitialAds.interstitialLoading = false
    }
}
