/*
 * Pairs an image uri with a width and height.
 */
package app.photoselector

import android.net.Uri

data class ImageToCrop(
    val width: Int,
    val height: Int,
    val uri: Uri
)
