/*
 * Takes the SDK's app-open load result and writes it into AppOpenAds' shared state, ending the
 * loading phase either way.
 */
package ads

import analytics.AnalyticsLogger
import ad.revenue.PaidEventReporter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback: AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Handle the error.
        AnalyticsLogger.logEvent(AdEvent.AD_OPEN_FAILED_TO_LOAD)
        AppOpenAds.openRequestFlag.value = true
        AppOpenAds.openLoading = false
        // A failure empties any held ad and reports adState false, which ends the splash screen's
        // wait.
        AppOpenAds.release()
        AppOpenAds.adState.value = false
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        val revenueContext = AppOpenAds.revenueContext(AdType.APP_OPEN, ad.adUnitId)
        // Attach the paid event listener to the ad
        ad.onPaidEventListener = PaidEventReporter(revenueContext)
        AppOpenAds.adHolder.value = ad
        AppOpenAds.openLoading = false
        // This timestamp starts the four-hour window that isAdAvailable2 checks.
        AppOpenAds.lastLoadTime = Date().time

        AnalyticsLogger.logEvent(AdEvent.AD_OPEN_LOADED)
        AppOpenAds.adState.value = true
    }
}
