// Stand-in for the Facebook SDK's report ordering lambda (a merged comparator; kind 22 orders ANR
// reports): newest timestamp first, reports without a timestamp last.
package sorting

import diagnostics.AnrReport

class ReportComparator(private val kind: Int) : Comparator<AnrReport> {
    override fun compare(a: AnrReport, b: AnrReport): Int {
        val ta = a.timestamp ?: return 1
        val tb = b.timestamp ?: return -1
        return when (kind) {
            22 -> tb.compareTo(ta)
            else -> ta.compareTo(tb)
        }
    }
}
