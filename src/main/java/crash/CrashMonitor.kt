/*
 * Looks for an ANR in this app's own process among the processes the ActivityManager reports in an
 * error state. When the main thread's stack holds a qualifying app frame, it saves the stack as an
 * AnrReport for AnrReporter to upload later. lastReportedStack is kept across calls, so an
 * unchanged stack is saved only once in a row.
 */
package crash

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.compat.CompatUtils
import app.prefs.Throttle
import diagnostics.AnrReport
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

abstract class CrashMonitor private constructor() {
    companion object {
        @JvmField
        val ownUid = Process.myUid()

        @JvmField
        val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        @JvmField
        var lastReportedStack = ""

        @JvmField
        val throttle: Throttle = Throttle(15)

        @JvmStatic
        fun reportAnrIfNeeded(manager: ActivityManager) {
            // processesInErrorState can be null when no process is in an error state; the safe
            // call then does nothing.
            manager.processesInErrorState?.forEach { process ->
                if (process.condition == 2 && process.uid == ownUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackJson = JSONArray()
                    mainThread.stackTrace.forEach { 
                        stackJson.put(it.toString()) 
                    }
                    
                    val currentStackStr = stackJson.toString()
                    // If the serialized stack equals the one last saved, nothing is done, which
                    // prevents duplicate reports of one hang.
                    if (currentStackStr != lastReportedStack) {
                        val mainStackTraceElements = mainThread.stackTrace
                        var hasAppFrame = false

                        if (mainStackTraceElements != null) {
                            for (element in mainStackTraceElements) {
                                // The first app frame that is not an onClick, onItemClick or
                                // onTouch handler in the codeless or suggested-events packages
                                // sets hasAppFrame. For example, a stack whose only app frame is a
                                // codeless onClick produces no report.
                                if (CompatUtils.isAppStackFrame(element)) {
                                    val className = element.className
                                    // Click and touch handlers of the codeless and suggested events hooks are skipped
                                    if (className.startsWith("com.facebook.appevents.codeless", false) || className.startsWith("com.facebook.appevents.suggestedevents", false)) {
                                        if (element.methodName.startsWith("onClick", false)) continue
                                        if (element.methodName.startsWith("onItemClick", false)) continue
                                        if (element.methodName.startsWith("onTouch", false)) continue
                                    }
                                    hasAppFrame = true
                                    break
                                }
                            }
                        }

                        if (hasAppFrame) {
                            // This is updated only when a report is saved, so a stack without an
                            // app frame is checked again on the next call.
                            lastReportedStack = currentStackStr
                            AnrReport(process.shortMsg, currentStackStr).save()
                        }
                    }
                }
            }
        }
    }
}
