// The name crash/ uses for the Facebook SDK's Utility.isDataProcessingRestricted: ANR upload is
// skipped while the app restricts data processing (the SDK's "LDU" data processing option).
package util

import com.facebook.internal.Utility

object Coroutines {
    fun shouldSkip(): Boolean = Utility.isDataProcessingRestricted
}
