// The name crash/ uses for the Facebook SDK's InstrumentUtility: the instrument report folder, the
// SDK-frame test, report deletion and the report upload, each handed on to the library.
package app.compat

import com.facebook.internal.instrument.InstrumentUtility
import network.ResponseCallback
import org.json.JSONArray
import java.io.File

object CompatUtils {
    /** The folder of the saved reports (the app's cache, "instrument"); null when it can't be made. */
    fun reportDirectory(): File? = InstrumentUtility.getInstrumentReportDir()

    /** True for a frame of the Facebook/Meta SDK, the frames an instrument report is about. */
    fun isAppStackFrame(element: StackTraceElement): Boolean = InstrumentUtility.isFromFbOrMeta(element)

    /** Deletes a report file of [reportDirectory]. */
    fun delete(file: File?): Boolean = InstrumentUtility.deleteFile(file?.name)

    /** Posts [array] under [key] to the Graph API's instruments edge of the app. */
    fun sendJson(key: String, array: JSONArray, callback: ResponseCallback) =
        InstrumentUtility.sendReports(key, array, callback)
}
