// Stand-in for the Facebook SDK's Utility.isDataProcessingRestricted (not served): ANR upload is
// skipped while the app restricts data processing (the SDK's "LDU" data processing option).
package util

object Coroutines {
    @Volatile
    private var dataProcessingRestricted = false

    /** The SDK's setDataProcessingOptions(["LDU"]) / (empty) switch. */
    @JvmStatic
    fun setDataProcessingRestricted(restricted: Boolean) {
        dataProcessingRestricted = restricted
    }

    @JvmStatic
    fun shouldSkip(): Boolean = dataProcessingRestricted
}
