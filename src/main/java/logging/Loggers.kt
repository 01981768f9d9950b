package logging

import analytics.AnalyticsLogger
import android.content.Context

/** Debug line (native ad shown/hidden); recorded by [AnalyticsLogger]. */
object DebugLogger {
    fun log(message: String) = AnalyticsLogger.record(AnalyticsLogger.Kind.DEBUG, message)
}

/** Debug line (revenue report on the result screen). */
object DebugLog {
    fun log(message: String) = AnalyticsLogger.record(AnalyticsLogger.Kind.DEBUG, message)
}

/** Event logger bound to a context (made lazily for a [tracking.EventTracker]); events go to [AnalyticsLogger]. */
class EventLogger(val context: Context) {
    fun log(event: Enum<*>) = AnalyticsLogger.log(event)
}
