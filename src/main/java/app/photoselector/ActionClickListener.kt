/*
 * Routes taps from several screens through one listener: index picks the case, and binding and
 * adapter are cast to the types that case expects, so a mismatched pair throws ClassCastException.
 * Case 0 hides a slot's reset control, shows its reselect control and runs the item's onReset.
 * Case 1 starts navigation from the preview template screen, and case 2 toggles player playback.
 * Case 3 and every higher index forward balloon clicks, and the overlay case also dismisses the
 * balloon.
 */
package app.photoselector

import android.view.View
import com.elvano.videomaker.databinding.ItemPreviewTemplateBinding
import app.binding.ItemSelectorBinding as ItemSelectedImageBinding
import app.player.NavigateAction
import app.player.PreviewTemplateAdapter
import app.player.VideoPlayerHolder
import app.utils.AppUtils
import app.mvi.BaseFragment as FragmentUtils
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import com.skydoves.balloon.Balloon

class ActionClickListener(
    private val binding: Any?,
    private val index: Int,
    private val adapter: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                (binding as ItemSelectedImageBinding).apply {
                    (adapter as SelectedImageItem).let {
                        AppUtils.hide(reset)
                        AppUtils.show(imgReselect)

                        it.onReset.invoke()
                    }
                }
            }

            1 -> {
                (binding as ItemPreviewTemplateBinding).apply {
                    (adapter as PreviewTemplateAdapter).let { a ->
                        btnSelect.isClickable = false

                        // btnSelect is made non-clickable first, so further taps on it no longer
                        // reach this listener while navigation runs.
                        val f = (a.fragment as PreviewTemplateFragment)
                        FragmentUtils.runAction(f, NavigateAction(f, 1))
                    }
                }
            }

            2 -> {
                (binding as androidx.media3.exoplayer.ExoPlayer).apply {
                    (adapter as VideoPlayerHolder).let { a ->
                        // Notify only while playback is actually running
                        if (isPlaying) a.binding.playerView.showController()
                    }

                    // isPlaying was read above, before this flip, so the controller shows only
                    // when a tap pauses running playback.
                    playWhenReady = !playWhenReady
                }
            }

            3 -> {
                adapter as Balloon

                (binding as OnBalloonClickListener?)?.onBalloonClick(view!!)
            }

            else -> {
                (binding as OnBalloonOverlayClickListener?)?.onBalloonOverlayClick()

                // A click on the overlay closes the balloon.
                (adapter as Balloon).dismiss()
            }
        }
    }

}
