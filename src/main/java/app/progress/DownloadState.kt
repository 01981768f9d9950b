/*
 * Holds the item list, an optional destination file and a page index.
 */
package app.progress

import app.mvi.ViewState
import java.io.File

data class DownloadState(
    val itemsHome: List<String>,
    val destinationFile: File?,
    val currentPage: Int
) : ViewState
