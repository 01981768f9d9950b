package ads

import analytics.AnalyticsLogger
import android.os.RemoteException
import app.compat.CrashLog
import com.google.android.gms.internal.ads.om
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R
import com.elvano.videomaker.admob.AdNative
import d8.AdListener
import d8.LoadAdError
import ad.revenue.m2_2
import l8.g0_2
import q8.NativeAd

class NativeAdCallback(private val app: MagicApp) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AnalyticsLogger.logEvent(AdEvent.AD_NATIVE_FAILED_TO_LOAD)
        AdNative.isLoading = false
    }

    override fun onAdClicked() {
        // A SecurityException is reported instead of crashing, and the click event is then not
        // logged.
        try {
            AdNative.onAdClicked()
            AnalyticsLogger.logEvent(AdEvent.AD_NATIVE_CLICKED)
        } catch (e: SecurityException) {
            CrashLog.report("Crashed AdNative onAdClicked()")
        }
    }

    override fun onAdImpression() {
        AnalyticsLogger.logEvent(AdEvent.AD_NATIVE_SHOWED)
        // Clearing after the impression keeps the shown ad from being handed out again.
        AdNative.nativeAd.value = null
    }

    override fun onAdLoaded() {
        // The ad must already be stored in AdNative.nativeAd; a null value throws
        // NullPointerException here.
        val nativeAd = AdNative.nativeAd.value!! as NativeAd
        val adLoader = AdNative.newAdLoader(AdType.NATIVE, app.getString(R.string.ads_native_id))
        try {
            (nativeAd as om).a.R2(m2_2(adLoader))
        } catch (e: RemoteException) {
            g0_2.h("Failed to setOnPaidEventListener", e)
        }
        AnalyticsLogger.logEvent(AdEvent.AD_NATIVE_LOADED)
        // Reached whether or not the paid listener call failed, so loading always ends here.
        AdNative.isLoading = false
    }

}
