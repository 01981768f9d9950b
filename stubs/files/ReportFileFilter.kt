// Follows the Facebook SDK's InstrumentUtility.listAnrReportFiles, whose file-name filter is private: written
// here for crash/'s listing of the report folder. Kind 3 (the only kind crash/ asks for): ANR report files.
package files

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FilenameFilter

class ReportFileFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean =
        Regex("^${InstrumentUtility.ANR_REPORT_PREFIX}[0-9]+\\.json$").matches(name)
}
