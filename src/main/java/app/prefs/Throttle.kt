package app.prefs

import android.app.ActivityManager
import android.content.Context
import com.elvano.videomaker.MagicApp
import crash.CrashMonitor

/**
 * Merged Runnable (kind picks the body). Kind 15 is the ANR detector run by CrashMonitor's
 * scheduler: it checks the app's process for a not-responding state.
 */
class Throttle(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> {
                val manager = MagicApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                CrashMonitor.reportAnrIfNeeded(manager)
            }
            else -> throw IllegalStateException("Throttle kind $kind has no body")
        }
    }
}
