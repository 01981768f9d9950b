// The name crash/ uses for the Facebook SDK's InstrumentData of an ANR report, handed on to it; only
// `file` is written here, as the library keeps a report's file name private.
package diagnostics

import com.facebook.internal.instrument.InstrumentData
import java.io.File

class AnrReport private constructor(internal val data: InstrumentData, val file: File?) {
    /** Reads a saved report of the report folder; a malformed one gives an invalid report and is deleted. */
    constructor(file: File) : this(InstrumentData.Builder.load(file), file)

    /** A new report of a hang (its reason and the main thread's stack as JSON); not yet saved. */
    constructor(shortMsg: String?, stackJson: String?) : this(InstrumentData.Builder.build(shortMsg, stackJson), null)

    fun isValid(): Boolean = data.isValid

    /** Writes the report into CompatUtils.reportDirectory(); nothing is written when invalid. */
    fun save() = data.save()

    override fun toString(): String = data.toString()
}
