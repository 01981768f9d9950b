package app.player

import app.mvi.ViewState
import java.io.File

/**
 * currentPage starts at the first page and destinationFile stays null until one is set.
 */
data class State(
    val itemsHome: List<Any>,
    val destinationFile: File? = null,
    val currentPage: Int = 0,
) : ViewState
