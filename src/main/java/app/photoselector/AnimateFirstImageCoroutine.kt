/*
 * After a 200 ms wait, pauses the fragment's frame animation and posts a hint request anchored on
 * the first gallery row's image; dismissing the hint resumes the animation.
 */
package app.photoselector

import android.widget.ImageView
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment
import kotlinx.coroutines.delay

/**
 * Show the hint on the first gallery image.
 */
internal class AnimateFirstImageCoroutine(private val fragment: PhotoSelectorFragment) {
    suspend operator fun invoke() {
        val animationTimer: Long = 200
        delay(animationTimer)
        // When position 0 has no view holder, for example because the list is empty or not yet
        // laid out, nothing happens.
        fragment.binding.rvGallery.findViewHolderForAdapterPosition(0)?.let {
            fragment.toggleFrameAnimation(false)
            val image = (it as GalleryViewHolder).binding.arrowView as ImageView
            val onDismiss: () -> Unit = { fragment.toggleFrameAnimation(true) }
            val hintHost = fragment.uiHelper.owner as PhotoSelectorFragment
            hintHost.viewModel.postEvent(HintRequest(hintHost.viewLifecycleOwner, image, onDismiss))
        }
    }
}
