/*
 * Holds the state of a video export: a render request starts a job through the view model's
 * launcher, and a cancel request stops the running FFmpeg session. The job writes its output,
 * folder, URI, path and error message back into the fields here.
 */
package app.rendering

import android.content.ContentResolver
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.mvi.ViewState
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import java.text.DateFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ExportViewModel(
    val dataDirectory: File,
    val contentResolver: ContentResolver,
) : BaseViewModel<ViewState, ViewEvent>() {

    val progressState = MutableStateFlow(0)
    val progress: StateFlow<Int> = progressState
    var outputPath: String = ""
    var fileDirectoryPath: String = ""
    var errorMessage: String = ""
    var videoUri: String? = null
    var videoPath: String = ""
    val path: String get() = fileDirectoryPath
    /**
     * saveVideoJob formats the save time with this to name the exported file, so the name follows
     * the device's default date-time style.
     */
    val dateFormat: DateFormat = DateFormat.getDateTimeInstance()

    override fun handleEvent(event: ViewEvent) {
        // Only ExportEvent subtypes are handled; any other event fails this cast with
        // ClassCastException.
        when (val exportEvent = event as ExportEvent) {
            is RenderRequestEvent -> with(exportEvent) {
                launchInViewModel(this@ExportViewModel) {
                    // renderQuality is the x264 CRF written into suffix index 3.
                    RenderVideoJob(
                        viewModel = this@ExportViewModel,
                        project = project,
                        fileDirectory = fileDirectory,
                        renderQuality = renderQuality,
                        watermarkState = watermark,
                    )
                }
            }

            CancelExportEvent -> FFmpeg.cancel()
        }
    }

    override fun getInitialState(): ViewState = ExportState()
}
