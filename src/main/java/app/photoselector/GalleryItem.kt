/*
 * One gallery cell: an image file path and its click action.
 */
package app.photoselector

data class GalleryItem(
    val path: String,
    val onClick: () -> Unit
)
