package app.photoselector

import android.net.Uri
import kotlin.jvm.internal.Ref
import java.nio.file.Paths

/**
 * Resolve uri and emit effect.
 */
internal class ResolveUriLambda(private val view: PhotoSelectorViewModel, private val path: Ref.ObjectRef<*>) : () -> Unit {

    override fun invoke() {
        // The path becomes a file uri. A non-String element throws ClassCastException.
        val uri = Uri.parse(Paths.get(path.element as String).toUri().toString())
        view.emitEffect(PickImageFactory(uri))
    }
}
