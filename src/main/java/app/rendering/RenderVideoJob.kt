package app.rendering

import app.ffmpeg.Project
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders video from a given [Project].
 */
internal suspend fun RenderVideoJob(viewModel: RenderViewModel, project: Project, fileDirectory: File, renderQuality: String, watermarkState: Boolean) {
  // Emitted on the caller's context before any rendering starts.
  viewModel.emitEffect { PrerenderStartState() }
  try {
    // Rendering runs on the IO dispatcher and suspends the caller until it finishes.
    withContext(Dispatchers.IO) {
      saveVideoJob(viewModel, project, fileDirectory, renderQuality, watermarkState)
    }
  }
  catch (exception: Exception) {
    // A cancelled scope stops the job; only a failure becomes the error.
    if (exception is CancellationException) throw exception
    // Falls back to toString() when the exception has no message.
    viewModel.emitEffect { ErrorState(exception.message ?: exception.toString()) }
  }
}
