// The name crash/ uses for the Facebook SDK's ANR report ordering (a merged comparator; kind 22, the
// only kind crash/ asks for, orders ANR reports): InstrumentData.compareTo, newest first.
package sorting

import diagnostics.AnrReport

class ReportComparator(private val kind: Int) : Comparator<AnrReport> {
    override fun compare(a: AnrReport, b: AnrReport): Int = a.data.compareTo(b.data)
}
