package analytics

import android.os.Bundle
import android.util.Log
import utils.AppUtils

/**
 * The app's one place for analytics: every event, message and log line that the code names ends
 * here (the other logger names — app.analytics/app.util/bd.AnalyticsLogger, the app.compat and
 * logging loggers, the purchase logger — hand on to it). Each entry is kept in memory ([events],
 * newest last), written to the log, and events go on to Firebase Analytics once the splash screen
 * has set [AppUtils.analytics].
 */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    /** What an entry is: an analytics event, a plain message, a debug line or an error. */
    enum class Kind { EVENT, MESSAGE, DEBUG, ERROR }

    class Entry(val kind: Kind, val name: String, val params: Bundle?) {
        override fun toString() = "$kind $name" + (params?.let { " $it" } ?: "")
    }

    private val entries = mutableListOf<Entry>()

    /** Everything recorded so far in this process, oldest first. */
    val events: List<Entry>
        get() = synchronized(entries) { entries.toList() }

    /** Names of the recorded entries of [kind], oldest first. */
    fun names(kind: Kind = Kind.EVENT): List<String> = events.filter { it.kind == kind }.map { it.name }

    fun clear() = synchronized(entries) { entries.clear() }

    fun record(kind: Kind, name: String, params: Bundle? = null, error: Throwable? = null) {
        val entry = Entry(kind, name, params)
        synchronized(entries) { entries.add(entry) }
        when (kind) {
            Kind.ERROR -> Log.e(TAG, entry.toString(), error)
            Kind.DEBUG -> Log.d(TAG, entry.toString())
            else -> Log.i(TAG, entry.toString())
        }
        if (kind == Kind.EVENT) AppUtils.analytics?.logEvent(name, params)
    }

    fun logEvent(name: String) = record(Kind.EVENT, name)

    fun logEvent(event: Enum<*>) = record(Kind.EVENT, event.name)

    fun logEvent(params: Bundle, name: String) = record(Kind.EVENT, name, params)

    fun logEventWithParams(params: Bundle, name: String) = record(Kind.EVENT, name, params)

    fun logBundleEvent(params: Bundle, name: String) = record(Kind.EVENT, name, params)

    fun log(event: Enum<*>) = record(Kind.EVENT, event.name)

    fun log(name: String) = record(Kind.EVENT, name)

    fun logMessage(message: String) = record(Kind.MESSAGE, message)
}
