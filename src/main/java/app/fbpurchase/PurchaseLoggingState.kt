package app.fbpurchase

/**
 * Whether in-app purchases are also logged automatically (then an explicit purchase log may count
 * twice). The app has no automatic purchase logging, so it is off unless something turns it on.
 */
object PurchaseLoggingState {
    @Volatile
    var autoLoggingEnabled = false

    fun isAutoLoggingEnabled() = autoLoggingEnabled
}
