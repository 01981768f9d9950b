package app.photoselector

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment
import kotlinx.coroutines.launch

/**
 * Continues from the photo selector with [bundle]: kind 1 opens the quality screen once the
 * fragment is resumed.
 */
class ToQualityAction(
    private val fragment: PhotoSelectorFragment,
    private val bundle: Bundle,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> fragment.lifecycleScope.launch { NavigateToQualityCoroutine(fragment, bundle)() }
        else -> Unit
    }
}
