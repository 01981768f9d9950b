/*
 * Logs each native ad event and keeps the loading and nativeAd fields of AdNative up to date,
 * attaching revenue reporting once an ad loads.
 */
package ads

import analytics.AnalyticsLogger
import ad.revenue.PaidEventReporter
import app.compat.CrashLog
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R
import com.elvano.videomaker.admob.AdNative
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdCallback(private val app: MagicApp) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AnalyticsLogger.logEvent(AdEvent.AD_NATIVE_FAILED_TO_LOAD)
        AdNative.isLoading = false
    }

    override fun onAdClicked() {
        try {
            AdNative.onAdClicked()
            AnalyticsLogger.logEvent(AdEvent.AD_NATIVE_CLICKED)
        } catch (e: SecurityException) {
            CrashLog.report("Crashed AdNative onAdClicked()")
        }
    }

    override fun onAdImpression() {
        AnalyticsLogger.logEvent(AdEvent.AD_NATIVE_SHOWED)
        // After its first impression the ad is dropped from nativeAd.
        AdNative.nativeAd = null
    }

    override fun onAdLoaded() {
        // onAdLoaded needs AdNative.nativeAd assigned beforehand; if it is null, the !! throws.
        val nativeAd = AdNative.nativeAd!!
        // The unit id comes from the app's string resource, not from the loaded ad.
        val revenueContext = AdNative.revenueContext(AdType.NATIVE, app.getString(R.string.ads_native_id))
        nativeAd.setOnPaidEventListener(PaidEventReporter(revenueContext))
        AnalyticsLogger.logEvent(AdEvent.AD_NATIVE_LOADED)
        AdNative.isLoading = false
    }

}
