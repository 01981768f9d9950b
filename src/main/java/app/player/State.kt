package app.player

import app.mvi.ViewState
import java.io.File

/**
 * currentPage starts at the first page and destinationFile stays null until one is set.
 */
data class PreviewState(
    val itemsHome: List<Any>,
    val destinationFile: File? = null,
    val currentPage: Int = 0,
    val adPoint: Boolean = false,
    val visible: Boolean = true,
) : ViewState {
    val videos: List<Any> get() = itemsHome
    val position: Int get() = currentPage

    /** The page index under the name the template reducers use. */
    fun copy(currentImageIndex: Int) = copy(currentPage = currentImageIndex)

    /**
     * Download progress of the template being fetched, in percent, with its text.
     */
    open class VideoFrameData(val progress: Int, val progressMessage: String) : TemplateEvent
}
