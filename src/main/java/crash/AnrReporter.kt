/*
 * Loads stored ANR report files, keeps the valid ones, sorts them and uploads at most five as one
 * JSON array; ReportSendCallback then handles the response. Nothing runs while data processing is
 * restricted.
 */
package crash

import app.compat.CompatUtils
import diagnostics.AnrReport
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import sorting.ReportComparator
import com.facebook.internal.Utility

abstract class AnrReporter private constructor() {
    companion object {
        @JvmField
        val sent = AtomicBoolean(false)

        @JvmStatic
        fun sendAnrReports() {
            if (Utility.isDataProcessingRestricted) return

            val reports = InstrumentUtility.listAnrReportFiles()
                .map { file: File -> AnrReport(file) }
                .filter { it.isValid() }
                .sortedWith(ReportComparator(22))

            val jsonArray = JSONArray()
            // With eight valid reports, count is 5, so only reports[0] to reports[4] are put into
            // the array.
            val count = minOf(reports.size, 5)
            for (i in 0 until count) {
                jsonArray.put(reports[i])
            }
            
            // The callback gets the whole sorted list of valid reports.
            CompatUtils.sendJson("anr_reports", jsonArray, ReportSendCallback(0, reports))
        }
    }
}
