package app.progress

import app.ffmpeg.Project
import app.rendering.ExportViewModel
import com.arthenica.mobileffmpeg.Statistics
import com.arthenica.mobileffmpeg.StatisticsCallback

/**
 * Turns ffmpeg statistics into the render percent of [viewModel]: the output time reached over the
 * project's duration, 0..100. [kind] is the kind of the merged callback this stands for (4 = render
 * progress, the only one the code builds).
 */
internal class RenderProgressCallback(
    private val project: Project,
    private val kind: Int,
    private val viewModel: ExportViewModel
) : StatisticsCallback {
    override fun apply(statistics: Statistics) {
        val durationMs = project.duration * 1000
        if (durationMs <= 0) return
        val percent = (statistics.time / durationMs * 100).toInt().coerceIn(0, 100)
        viewModel.progressState.value = percent
    }
}
