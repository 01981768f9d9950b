/*
 * State updater: mode 0 copies a SelectorState with a new file directory, and any other mode
 * copies a PreviewState with a new destination file.
 */
package app.photoselector

import app.player.PreviewState
import java.io.File

internal class SetStateLambda(private val file: File, private val mode: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any = when (mode) {
        0 -> (value as SelectorState).copy(fileDirectory = file)
        else -> (value as PreviewState).copy(destinationFile = file)
    }
}
