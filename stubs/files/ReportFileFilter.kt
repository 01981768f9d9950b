// Stand-in for the Facebook SDK's report file-name filters (a merged lambda; kind picks the report
// kind). Kind 3: ANR reports (anr_log_<digits>.json); any other kind: every JSON report file.
package files

import java.io.File
import java.io.FilenameFilter

class ReportFileFilter(private val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = when (kind) {
        3 -> Regex("^anr_log_[0-9]+\\.json$").matches(name)
        else -> name.endsWith(".json")
    }
}
