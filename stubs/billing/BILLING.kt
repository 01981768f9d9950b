// Stand-in for the Google Play Billing subscription state (the billing library is not served here).
// It answers "not paid"; only a test's own call to setActiveForTest may change that.
package billing

object BILLING {
    @Volatile
    var isActive: Boolean = false
        private set

    fun setActiveForTest(active: Boolean) {
        isActive = active
    }
}
