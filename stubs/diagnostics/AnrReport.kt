// Stand-in for the Facebook SDK's InstrumentData of type ANR (not served): one ANR report, saved
// as JSON in CompatUtils.reportDirectory() as anr_log_<timestamp>.json.
package diagnostics

import app.compat.CompatUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class AnrReport {
    val file: File?
    val cause: String?
    val stackTrace: String?
    val timestamp: Long?

    /** Reads a saved report; an unreadable or malformed file gives an invalid report. */
    constructor(file: File) {
        this.file = file
        val json = try {
            JSONObject(file.readText())
        } catch (e: Exception) {
            null
        }
        cause = json?.optString(KEY_REASON)?.takeIf { it.isNotEmpty() }
        stackTrace = json?.optString(KEY_CALLSTACK)?.takeIf { it.isNotEmpty() }
        timestamp = json?.takeIf { it.has(KEY_TIMESTAMP) }?.optLong(KEY_TIMESTAMP)
    }

    constructor(shortMsg: String?, stackJson: String?) {
        val now = System.currentTimeMillis() / 1000
        cause = shortMsg
        stackTrace = stackJson
        timestamp = now
        file = CompatUtils.reportDirectory()?.let { File(it, "$FILE_PREFIX$now.json") }
    }

    fun isValid(): Boolean = stackTrace != null && timestamp != null

    /** Writes the report to its file; nothing is written without a folder or when invalid. */
    fun save() {
        if (!isValid()) return
        file?.writeText(toString())
    }

    override fun toString(): String {
        val json = JSONObject()
        try {
            json.put(KEY_APP_VERSION, "")
            timestamp?.let { json.put(KEY_TIMESTAMP, it) }
            cause?.let { json.put(KEY_REASON, it) }
            stackTrace?.let { json.put(KEY_CALLSTACK, it) }
            json.put(KEY_TYPE, "anr")
        } catch (e: JSONException) {
            return "{}"
        }
        return json.toString()
    }

    companion object {
        const val FILE_PREFIX = "anr_log_"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_TIMESTAMP = "timestamp"
        private const val KEY_REASON = "reason"
        private const val KEY_CALLSTACK = "callstack"
        private const val KEY_TYPE = "type"
    }
}
