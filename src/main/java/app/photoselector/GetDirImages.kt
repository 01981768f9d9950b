/*
 * ItemState carrying a directory path and the allStr string.
 */
package app.photoselector

data class GetDirImages(
    val directory: String,
    val allStr: String
) : ItemState
