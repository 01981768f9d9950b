package ads

import android.os.RemoteException
import analytics.AnalyticsLogger
import com.google.android.gms.internal.ads.hj
import d8.LoadAdError
import f8.AdLoadCallback
import ad.revenue.m2_2
import l8.g0_2
import m8.InterstitialAd

class InterstitialLoadCallback: AdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The ad was not loaded
        AnalyticsLogger.logEvent(AdEvent.AD_INTER_FAILED_TO_LOAD)
        // Dropping any held ad and then clearing the flag lets the next loadAd() call send a new
        // request.
        InterstitialAds.release()
        InterstitialAds.interstitialLoading = false
    }

    override fun onAdLoaded(ad: Any) {
        ad as InterstitialAd
        // The interstitial ad was loaded
        AnalyticsLogger.logEvent(AdEvent.AD_INTER_LOADED)
        ad as hj
        val adLoader = InterstitialAds.newAdLoader(AdType.INTERSTITIAL, ad.d)
        // Attach the paid event listener to the ad's remote client
        try {
            ad.c?.u0(m2_2(adLoader))
        } catch (e: RemoteException) {
            g0_2.l("#007 Could not call remote method.", e)
        }
        // While this ad is held, loadAd() returns early until release() clears it.
        InterstitialAds.adHolder.value = ad
        InterstitialAds.interstitialLoading = false
    }
}
