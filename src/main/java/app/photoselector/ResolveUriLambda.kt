package app.photoselector

import android.net.Uri
import java.nio.file.Paths

/**
 * Resolve uri and emit effect.
 */
internal class ResolveUriLambda(private val pathAndBucket: Pair<String, String>, private val view: PhotoSelectorViewModel, private val kind: Int) : () -> Unit {

    override fun invoke() {
        // The image path (first of the pair) becomes a file uri.
        val uri = Uri.parse(Paths.get(pathAndBucket.first).toUri().toString())
        view.emitEffect(PickImageFactory(uri))
    }
}
