package ads

import analytics.AnalyticsLogger
import androidx.core.content.edit
import app.compat.AppLog
import app.permission.PreferenceStore
import bundles.BundleFactory
import com.elvano.videomaker.MagicApp
import revenue.AdRevenueContext

abstract class AdManagerBase() {
    val adIds = mutableSetOf<String>()
    val prefsHelper = PreferenceStore(MagicApp.instance)
    val interstitialCount: Int = prefsHelper.prefs.getInt("INTERS_COUNT", 0)
    /**
     * Reads -1 when nothing has been stored yet.
     */
    var adRevenue: Float = prefsHelper.prefs.getFloat("AD_REVENUE", -1f)
    /**
     * Revenue as read when the object was created. onAdClicked logs this value, not the current
     * adRevenue.
     */
    val initialRevenue = adRevenue
    var lastAdName = ""

    fun onAdClicked() {
        AppLog.log("adOnClick revenue = $adRevenue")
        AnalyticsLogger.logBundleEvent(BundleFactory.fromPairs("value" to initialRevenue), "ad_click_revo")
        // Resets both the in-memory value and the stored preference, so later reads start from
        // zero.
        adRevenue = 0f
        prefsHelper.prefs.edit {
            putFloat("AD_REVENUE", 0f)
        }
    }

    fun newAdLoader(adType: AdType, adUnitId: String) = AdRevenueContext(this, adType, adUnitId, 6)
}
