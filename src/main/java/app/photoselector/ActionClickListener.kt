package app.photoselector

import android.view.View
import app.databinding.ItemPreviewTemplateBinding
import app.databinding.ItemSelectedImageBinding
import app.player.NavigateAction
import app.player.PreviewTemplateAdapter
import app.player.VideoPlayerHolder
import app.utils.AppUtils
import com.elvano.videomaker.presentation.base.FragmentUtils
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import com.skydoves.balloon.Balloon

/**
 * index picks both the action and the casts of binding and adapter; a mismatched pair throws
 * ClassCastException.
 */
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
                        // The views are switched before the reset callback runs.
                        AppUtils.hide(reset)
                        AppUtils.show(imgReselect)

                        it.onReset.invoke()
                    }
                }
            }

            // Select is made unclickable before navigating, so a second tap cannot start another
            // navigation.
            1 -> {
                (binding as ItemPreviewTemplateBinding).apply {
                    (adapter as PreviewTemplateAdapter).let { a ->
                        btnSelect.isClickable = false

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

                    playWhenReady = !playWhenReady
                }
            }

            3 -> {
                adapter as Balloon

                (binding as xd.l_2?)?.a?.invoke(view!!)
            }

            else -> {
                ab.i_2.w(binding)

                (adapter as Balloon).apply {
                    // k() runs only while K.K is set.
                    if (K.K) {
                        k()
                    }
                }
            }
        }
    }

}
