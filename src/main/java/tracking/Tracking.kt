package tracking

import android.content.Context

/** Firebase Analytics under the name the splash screen uses (`Analytics.getInstance(context)`). */
typealias Analytics = com.google.firebase.analytics.FirebaseAnalytics

/** Something that tracks events in a context (its [logging.EventLogger] is made from [context]). */
interface EventTracker {
    val context: Context
}

/** Tracking events logged by name. */
enum class TrackingEvent {
    FS_START_FAILED_FOR_13,
}
