package app.mvi

import app.player.PlayerLifecycleEvent
import app.player.PreviewState
import app.player.VideoPlayerHolder
import app.result.ShareViewHolder
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The screens' flow collectors; [kind] picks what each value does to [target]:
 * 3: a photo-selector effect handed to PhotoSelectorFragment.handleEffect;
 * 4: a PreviewState moves the template pager to its page;
 * 5: the preview page's template animation plays while the value is true (screen resumed, no banner)
 *    and pauses while it is false;
 * 6: a PlayerLifecycleEvent switches the result card's playback on (resume, set), off (pause) or
 *    releases its player.
 */
class StateCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> (target as PhotoSelectorFragment).handleEffect(value ?: return)

            4 -> {
                val fragment = target as PreviewTemplateFragment
                // The pager may already be gone when a late state arrives.
                if (fragment.isViewReady()) {
                    fragment.requireBinding().rvVideosPreview.scrollToPosition((value as PreviewState).position)
                }
            }

            5 -> (target as VideoPlayerHolder).setPlaying(value as Boolean)

            6 -> {
                val holder = target as ShareViewHolder
                when (value as PlayerLifecycleEvent) {
                    PlayerLifecycleEvent.ON_RESUME, PlayerLifecycleEvent.SET_PLAYER -> holder.setPlaybackEnabled(true)
                    PlayerLifecycleEvent.ON_PAUSE -> holder.setPlaybackEnabled(false)
                    PlayerLifecycleEvent.RELEASE_PLAYER -> {
                        holder.player?.release()
                        holder.player = null
                    }
                }
            }

            else -> throw IllegalArgumentException("StateCollector: no job for kind $kind")
        }
    }
}
