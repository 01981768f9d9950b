package app.progress

import app.photoselector.FileStateUpdate

/**
 * Runs when the template is downloaded and unzipped: sets the state's destination folder, then
 * reports Completed.
 */
class DownloadStartJob(private val viewModel: DownloadViewModel, private val continuation: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        viewModel.reduceState(FileStateUpdate(viewModel.destinationFile, 0))
        viewModel.emitEffect(ProgressActions.Completed)
        return Unit
    }
}
