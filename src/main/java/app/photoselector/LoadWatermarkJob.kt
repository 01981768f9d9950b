/*
 * Prepares a template for the photo selector: two watermark GIFs are copied from raw resources
 * into dataDir on the IO dispatcher, python.json is read from fileDirectory and turned into a
 * Project by o3_2.o0, and its images seed the view model's lists. StateUpdate kinds 0 and 1 then
 * run in that order, the second building the preview from the project the first stored. Any
 * failure except cancellation is logged and reported as WRONG_TEMPLATE.
 */
package app.photoselector

import analytics.AnalyticsLogger
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import effects.DefaultCallbacks
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ffmpeg.CacheType
import app.ffmpeg.RawResourceCopier
import util.JsonFile

class LoadWatermarkJob(
    val viewModel: PhotoSelectorViewModel,
    val dataDir: File,
    val fileDirectory: File
) {
    suspend fun run() {
        try {
            val watermarkName = "watermark_blank.gif"
            // The project is handed the blank watermark, located under viewModel.dataDir rather
            // than the dataDir parameter.
            val watermarkPath = "${viewModel.dataDir}/$watermarkName"
            withContext(Dispatchers.IO) {
                RawResourceCopier(
                    dataDir.absolutePath,
                    "watermark_blank.gif",
                    viewModel.resources,
                    R.raw.watermark_blank
                ).copyResource()
            }
            withContext(Dispatchers.IO) {
                RawResourceCopier(
                    dataDir.absolutePath,
                    "watermark.gif",
                    viewModel.resources,
                    R.raw.watermark
                ).copyResource()
            }

            val json = JsonFile("$fileDirectory/python.json").readObject()

            val outputCreator = viewModel.outputCreator
            val videoPath = outputCreator.createOutputPath(CacheType.VIDEO)
            val project = o3_2.o0(
                json,
                fileDirectory.absolutePath,
                watermarkPath,
                watermarkName,
                videoPath
            )
            val images = project.images
            // items and imagePaths start as the same images; UpdateImageJob later gives imagePaths
            // scaled cache copies.
            viewModel.items.clear()
            viewModel.items.addAll(images)
            viewModel.imagePaths.clear()
            viewModel.imagePaths.addAll(images)

            viewModel.emitState(
                StateUpdate(project, viewModel, 0)
            )

            // The project is read back from state, so kind 1 copies whatever state holds, not the
            // local one.
            val state = viewModel.state.value
            val project2 = state.project

            viewModel.emitState(
                StateUpdate(project2, viewModel, 1)
            )

            val state2 = viewModel.state.value
            val preview = state2.preview
            // originalItems holds the template's own images, for the reset of a slot.
            viewModel.originalItems.clear()
            // A null preview leaves originalItems empty.
            preview?.images?.let(viewModel.originalItems::addAll)
            // The slot strip is (re)built now that the template's images are known.
            withContext(Dispatchers.Main) { viewModel.sendEvent(ClearSelection) }
        } catch (e: Exception) {
            // A cancelled caller is no wrong template: the cancellation goes on.
            if (e is CancellationException) throw e
            AnalyticsLogger.log("IN_SELECTOR_WRONG_TEMPLATE")
            viewModel.emitEffect(DefaultCallbacks.WRONG_TEMPLATE)
        }
    }
}
