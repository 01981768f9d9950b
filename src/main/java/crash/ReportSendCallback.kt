/*
 * Handles the server response to an ANR report upload. If the response has no error and its JSON
 * says success is true, it deletes the file of every report passed to the constructor. Both kind
 * branches do the same work.
 */
package crash

import app.compat.CompatUtils
import diagnostics.AnrReport
import network.ResponseCallback
import network.ServerResponse
import org.json.JSONException

/**
 * AnrReporter passes kind 0.
 */
class ReportSendCallback(private val kind: Int, private val validReports: List<AnrReport>) : ResponseCallback {

    override fun onResponse(response: ServerResponse) {
        when (kind) {
            0 -> {
                try {
                    if (response.error == null) {
                        val json = response.json
                        // A null json skips deletion. A missing success key makes getBoolean throw
                        // JSONException, which is caught, so no file is deleted.
                        if (json?.getBoolean("success") == true) {
                            for (report in validReports) {
                                CompatUtils.delete(report.file)
                            }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
            else -> {
                try {
                    if (response.error == null) {
                        val json = response.json
                        if (json?.getBoolean("success") == true) {
                            for (report in validReports) {
                                CompatUtils.delete(report.file)
                            }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        }
    }
}
