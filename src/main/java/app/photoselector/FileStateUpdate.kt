package app.photoselector

import app.player.PreviewState
import app.progress.DownloadState
import java.io.File

/**
 * Reducer that sets the ready template folder: kind 1 on the preview state, any other kind on the
 * download screen's state.
 */
class FileStateUpdate(private val file: File?, private val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any = when (kind) {
        1 -> (state as PreviewState).copy(destinationFile = file)
        else -> (state as DownloadState).copy(destinationFile = file)
    }
}
