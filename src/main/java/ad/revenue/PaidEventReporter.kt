/*
 * Turns each paid ad impression into a revenue amount and sends it to several reporting channels.
 * The micro-unit value is converted to a currency amount, added to the ad manager's running total
 * and persisted. The amount then goes to the Facebook purchase logger as a purchase, to analytics
 * as events, once per interstitial ad name during the first session, and to AppsFlyer. Every
 * channel gets the same amount and the ad value's currency code, and the ad unit and type come
 * from the callback supplied at construction.
 */
package ad.revenue

import ads.AdManagerBase
import ads.AdType
import ads.InterstitialAds
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import app.analytics.AnalyticsLogger
import app.fbevents.PurchaseEventLoggerImpl
import app.fbpurchase.PurchaseLoggingState
import app.util.AppUtils
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import revenue.AdRevenueContext
import java.math.BigDecimal
import java.util.Currency
import java.util.LinkedHashMap
import java.util.Locale

/**
 * The paid-event listener set on every ad: it forwards each paid event for callback's ad. A null
 * callback turns every paid event into a no-op.
 */
class PaidEventReporter(@JvmField val callback: AdRevenueContext?) : OnPaidEventListener {
    /**
     * Lets callers tell whether this listener will report anything, since onPaidEvent does nothing
     * without a callback.
     */
    fun isCallbackNull(): Boolean {
        return callback == null
    }

    override fun onPaidEvent(adValue: AdValue) {
        callback?.let {
            val revenueCallback = callback
            val adManager = revenueCallback.adManager as AdManagerBase
            val adType = revenueCallback.adType as AdType
            val adUnitId = revenueCallback.adUnitId as String
            // Micros are millionths of the currency unit, so a valueMicros of 2500 gives 0.0025.
            val revenue = adValue.valueMicros.toDouble() / 1000000
            // The running total is a Float, so the amount is narrowed before adding and the total
            // accumulates with Float precision.
            adManager.totalRevenue += revenue.toFloat()
            val totalRevenue = adManager.totalRevenue
            val preferences = adManager.preferences
            val editor = preferences.sharedPreferences.edit()
            editor.putFloat("AD_REVENUE", totalRevenue)
            // apply writes the preference asynchronously, so the stored AD_REVENUE may briefly lag
            // the in-memory total.
            editor.apply()

            val bundle = Bundle()
            bundle.putDouble("value", revenue)
            bundle.putLong("valueMicros", adValue.valueMicros)
            bundle.putString("currency", adValue.currencyCode as String)
            bundle.putInt("precision", adValue.precisionType)

            val facebookBundle = Bundle()
            facebookBundle.putString("fb_currency", adValue.currencyCode as String)
            facebookBundle.putString("fb_content_type", "product")
            val fbLogger = AppUtils.fbLogger
            val amount = BigDecimal(revenue)
            // Currency.getInstance throws IllegalArgumentException for a code it does not
            // recognise, which aborts the rest of this report.
            val currency = Currency.getInstance(adValue.currencyCode as String)
            val loggerImpl = fbLogger.impl
            // The warning only logs, and the purchase below is still recorded when auto-logging is
            // on.
            if (PurchaseLoggingState.isAutoLoggingEnabled()) {
                Log.w(
                    PurchaseEventLoggerImpl.TAG,
                    "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                )
            }
            loggerImpl.logPurchase(amount, currency, facebookBundle, false)

            AnalyticsLogger.logEvent(bundle, "ad_revenue")
            // Locale.ROOT keeps the lowercased event name the same whatever the device language.
            val typeName = adType.name.lowercase(Locale.ROOT)
            AnalyticsLogger.logEvent(bundle, "ad_revenue_$typeName")
            val facebookTypeName = adType.name.lowercase(Locale.ROOT)
            AnalyticsLogger.logEvent(facebookBundle, "LOG_PURCHASE_AS_FACEBOOK_$facebookTypeName")

            // interstitial revenue is reported once per ad name in the first session
            if (adManager is InterstitialAds) {
                if (preferences.sharedPreferences.getBoolean("FIRST_SESSION_KEY", false)) {
                    val loggedNames = adManager.loggedNames
                    if (!loggedNames.contains(adManager.adName)) {
                        loggedNames.add(adManager.adName)
                        val eventName = "${adManager.adName}_inter_revenue"
                        AnalyticsLogger.logEvent(bundleOf("value" to revenue), eventName)
                    }
                }
            }

            // LinkedHashMap keeps the two parameters in insertion order.
            val map: MutableMap<String, String> = LinkedHashMap()
            map["ad_unit"] = adUnitId
            map["ad_type"] = adType.name
            // Reported in the ad value's currency, with the ad unit and the type name as extra parameters.
            AppsFlyerAdRevenue.logAdRevenue(
                "googleadmob",
                MediationNetwork.directMonetizationNetwork,
                Currency.getInstance(adValue.currencyCode),
                revenue,
                map
            )
        }
    }
}
