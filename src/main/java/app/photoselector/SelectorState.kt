/*
 * Screen state: template directory, gallery folder names, selecting index, and two optional
 * projects.
 */
package app.photoselector

import app.ffmpeg.Project
import app.mvi.ViewState
import java.io.File

data class SelectorState(
    val fileDirectory: File? = null,
    val galleryDirectories: Set<String> = emptySet(),
    val selectingIndex: Int = 0,
    val project: Project? = null,
    val preview: Project? = null
) : ViewState
