// Stand-in for the Facebook SDK's InstrumentUtility (not served): the instrument report folder,
// the SDK-frame test, file deletion and the report upload, as called by crash/.
package app.compat

import android.content.Context
import network.ResponseCallback
import network.ServerResponse
import org.json.JSONArray
import java.io.File

object CompatUtils {
    private const val INSTRUMENT_DIR = "instrument"

    /** Application context; set by [init] (the SDK's sdkInitialize). Without it no folder exists. */
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** The folder that holds the saved reports, created on demand; null before [init] or on failure. */
    @JvmStatic
    fun reportDirectory(): File? {
        val context = appContext ?: return null
        val dir = File(context.cacheDir, INSTRUMENT_DIR)
        return if (dir.exists() || dir.mkdirs()) dir else null
    }

    /** True for a frame of the Facebook/Meta SDK, the frames an instrument report is about. */
    @JvmStatic
    fun isAppStackFrame(element: StackTraceElement): Boolean {
        val className = element.className ?: return false
        return className.startsWith("com.facebook") || className.startsWith("com.meta")
    }

    @JvmStatic
    fun delete(file: File?): Boolean = file?.delete() ?: false

    /**
     * The SDK posts [array] under [key] to the Graph API "<app id>/instruments" edge. No Graph API
     * client is part of this build, so the callback gets an error response and the reports stay.
     */
    @JvmStatic
    fun sendJson(key: String, array: JSONArray, callback: ResponseCallback) {
        callback.onResponse(
            ServerResponse(null, "Graph API not available: $key (${array.length()} items) not sent")
        )
    }
}
