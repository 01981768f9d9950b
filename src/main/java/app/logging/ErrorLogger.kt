package app.logging

import analytics.AnalyticsLogger

/** A handled failure with its cause, recorded as an error by [AnalyticsLogger]. */
object ErrorLogger {
    fun log(message: String, cause: Throwable?) =
        AnalyticsLogger.record(AnalyticsLogger.Kind.ERROR, message, error = cause)
}
