package app.logging

import analytics.AnalyticsLogger
import app.analytics.FetchTiming

/**
 * Times template fetches: [startTime] is set when a stage starts, [logTiming] logs the stage name
 * with the milliseconds since then.
 */
class FetchingLogger {
    var startTime: Long = 0L

    fun logTiming(timing: FetchTiming) {
        AnalyticsLogger.log(timing.name + (System.currentTimeMillis() - startTime))
    }
}
