package app.fbevents

import analytics.AnalyticsLogger
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

/** The purchase logger (ad revenue reported as purchases, as with Facebook App Events); [impl] logs. */
object PurchaseLogger {
    val impl = PurchaseEventLoggerImpl
}

/** Logs a purchase as the event `fb_mobile_purchase` with its amount and currency, through [AnalyticsLogger]. */
object PurchaseEventLoggerImpl {
    const val TAG = "PurchaseEventLogger"

    fun logPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle?, isImplicitlyLogged: Boolean) {
        val params = Bundle(parameters ?: Bundle())
        params.putString("fb_currency", currency.currencyCode)
        params.putDouble("_valueToSum", amount.toDouble())
        if (isImplicitlyLogged) params.putString("_implicitlyLogged", "1")
        AnalyticsLogger.logEvent(params, "fb_mobile_purchase")
    }
}
