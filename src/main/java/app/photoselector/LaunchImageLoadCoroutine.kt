package app.photoselector

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment

/**
 * Show the first-image hint each time the fragment is resumed.
 */
internal class LaunchImageLoadCoroutine(private val fragment: PhotoSelectorFragment) {
    /**
     * Runs the hint on each resume and cancels it on pause. It returns only once the lifecycle is
     * destroyed.
     */
    suspend operator fun invoke() = fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        AnimateFirstImageCoroutine(fragment)()
    }
}
