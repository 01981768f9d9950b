/*
 * ItemState carrying the data and file directories, compared by value.
 */
package app.photoselector

import java.io.File

data class Init(
    val dataDirectory: File,
    val fileDirectory: File
) : ItemState
