package ads

import analytics.AnalyticsLogger
import androidx.core.content.edit
import app.compat.AppLog
import app.permission.PreferenceStore
import androidx.core.os.bundleOf
import com.elvano.videomaker.MagicApp
import revenue.AdRevenueContext

abstract class AdManagerBase() {
    val adIds = mutableSetOf<String>()
    val prefsHelper get() = PreferenceStore(MagicApp.instance)
    val interstitialCount: Int get() = prefsHelper.prefs.getInt("INTERS_COUNT", 0)
    /**
     * The ad revenue not yet reported, shared by all ad managers: it lives under AD_REVENUE (0 when
     * nothing has been stored yet).
     */
    var adRevenue: Float
        get() = prefsHelper.prefs.getFloat("AD_REVENUE", 0f)
        set(value) = prefsHelper.prefs.edit { putFloat("AD_REVENUE", value) }
    var lastAdName = ""

    // The names the callers use for the members above
    val preferences get() = prefsHelper
    var totalRevenue by ::adRevenue
    var revenue by ::adRevenue
    val loggedNames get() = adIds
    val adName get() = lastAdName

    fun onAdClicked() {
        AppLog.log("adOnClick revenue = $adRevenue")
        AnalyticsLogger.logBundleEvent(bundleOf("value" to adRevenue), "ad_click_revo")
        // Resets both the in-memory value and the stored preference, so later reads start from
        // zero.
        adRevenue = 0f
        prefsHelper.prefs.edit {
            putFloat("AD_REVENUE", 0f)
        }
    }

    /** Re-reads the shared revenue total, e.g. after another manager or screen changed it. */
    fun refresh() = adRevenue

    fun revenueContext(adType: AdType, adUnitId: String) = AdRevenueContext(this, adType, adUnitId, 6)
}
