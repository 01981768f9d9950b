/*
 * Hides the swipe hint on the holder, which must be a VideoPlayerHolder or the cast throws, clears
 * the shared isAdShown flag even without a view, then shows the banner if the fragment's view is
 * ready.
 */
package app.player

import androidx.recyclerview.widget.RecyclerView
import app.utils.hide
import app.utils.show
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

fun hintHideCoroutine(holder: RecyclerView.ViewHolder, previewTemplateFragment: PreviewTemplateFragment) {
    (holder as VideoPlayerHolder).binding.hintBackgroundSwipeAnimFirst.apply { hide() }
    PreviewTemplateFragment.isAdShown = false
    if (previewTemplateFragment.isViewReady()) {
        previewTemplateFragment.requireBinding().bannerFrameLayout.apply {
            show()
        }
    }
}
