package ads

import analytics.AnalyticsLogger
import app.compat.CrashLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * tag is appended to logged names with no separator, e.g. "Main" gives "AD_OPEN_SHOWEDMain".
 */
class AppOpenContentCallback(val tag: String): FullScreenContentCallback() {
    override fun onAdClicked() {
        try {
            AppOpenAds.onAdClicked()
            AnalyticsLogger.logEvent(AdEvent.AD_OPEN_CLICKED)
        } catch (e: SecurityException) {
            CrashLog.report("Crashed AdOpen onAdClicked()")
        }
    }

    override fun onAdDismissedFullScreenContent() {
        // The continuation runs before release() on both dismissal and failed show, so the caller
        // proceeds either way.
        AppOpenAds.openAction?.invoke()
        AnalyticsLogger.logEvent(AdEvent.AD_OPEN_DISMISSED)
        AppOpenAds.release()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Don't forget to set the ad reference to null so you
        // don't show the ad a second time.
        AppOpenAds.openAction?.invoke()
        AnalyticsLogger.logMessage("AD_OPEN_FAILED_TO_SHOW" + tag)
        AppOpenAds.release()
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        AnalyticsLogger.logMessage("AD_OPEN_SHOWED" + tag)
        // Stays true until release() resets it.
        AppOpenAds.openState.value = true
    }
}
