/*
 * ItemState pairing the cropped image string with an index.
 */
package app.photoselector

data class OnImageCropped(
    val image: String,
    val index: Int
) : ItemState
