/*
 * Builds a PickImage action for a fixed uri each time it is invoked.
 */
package app.photoselector

import android.net.Uri

class PickImageFactory(private val uri: Uri) : () -> SelectorAction {
    override operator fun invoke(): SelectorAction {
        return PickImage(uri)
    }
}
