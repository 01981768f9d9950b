package app.compat

import analytics.AnalyticsLogger
import analytics.AnalyticsLogger.Kind

/** Debug line (ad revenue bookkeeping); recorded by [AnalyticsLogger]. */
object AppLog {
    fun log(message: String) = AnalyticsLogger.record(Kind.DEBUG, message)
}

/** Crash-report breadcrumb: a message kept with the analytics record. */
object CrashLog {
    fun report(message: String) = AnalyticsLogger.record(Kind.MESSAGE, message)
}

/** A handled failure, recorded as an error. */
object ErrorLogger {
    fun log(message: String) = AnalyticsLogger.record(Kind.ERROR, message)
}

/** Debug line (first-session check). */
object CompatLog {
    fun log(message: String) = AnalyticsLogger.record(Kind.DEBUG, message)
}

/** Debug line (template lists, favourites). */
object CompatLogger {
    fun log(message: String) = AnalyticsLogger.record(Kind.DEBUG, message)
}

/** Debug lines (session, downloads). */
object Logger {
    fun log(message: String) = AnalyticsLogger.record(Kind.DEBUG, message)

    fun debug(message: String) = AnalyticsLogger.record(Kind.DEBUG, message)
}
