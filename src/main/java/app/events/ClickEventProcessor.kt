package app.events

import analytics.AnalyticsLogger

/** Reports a predicted click event with the clicked text. */
object ClickEventProcessor {
    fun processEvent(event: String, text: String, dense: FloatArray) {
        AnalyticsLogger.log("$event: $text")
    }
}
