package app.home

import android.view.View
import app.player.VideoItem
import app.player.VideoPlayerHolder
import com.elvano.videomaker.databinding.ItemPreviewTemplateBinding

/**
 * "Use now" on a preview page (kind 1): pauses the page's player and runs the item's action, which
 * opens the template or downloads it first.
 */
class UseNowClickListener(
    private val holder: VideoPlayerHolder,
    private val binding: ItemPreviewTemplateBinding,
    private val item: VideoItem,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.setPlaying(false)
        binding.playerView.showController()
        item.onClick()
    }
}
