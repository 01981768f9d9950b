/*
 * Selector action carrying the uri of a picked image.
 */
package app.photoselector

import android.net.Uri

internal data class PickImage(val uri: Uri) : SelectorAction
