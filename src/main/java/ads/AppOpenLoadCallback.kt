package ads

import analytics.AnalyticsLogger
import android.os.RemoteException
import com.google.android.gms.internal.ads.ma
import d8.LoadAdError
import f8.AdLoadCallback
import ad.revenue.m2_2
import l8.g0_2
import java.util.Date

class AppOpenLoadCallback: AdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Handle the error.
        AnalyticsLogger.logEvent(AdEvent.AD_OPEN_FAILED_TO_LOAD)
        // Raised on failure; loadAd() lowers it again on its next call.
        AppOpenAds.openRequestFlag.value = true
        AppOpenAds.openLoading = false
        AppOpenAds.release()
    }

    override fun onAdLoaded(ad: Any) {
        ad as ma
        val adLoader = AppOpenAds.newAdLoader(AdType.APP_OPEN, ad.b)
        // Attach the paid event listener to the ad's remote client
        try {
            ad.a.I1(m2_2(adLoader))
        } catch (e: RemoteException) {
            g0_2.l("#007 Could not call remote method.", e)
        }
        // Holding the ad makes loadAd() return early until release() or the four-hour limit.
        AppOpenAds.adHolder.value = ad
        AppOpenAds.openLoading = false
        // Starts the four-hour window checked by isAdAvailable2().
        AppOpenAds.lastLoadTime = Date().time

        AnalyticsLogger.logEvent(AdEvent.AD_OPEN_LOADED)
    }
}
