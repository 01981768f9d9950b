/*
 * Hides the loading spinner and the playback controls once the player renders its first video
 * frame.
 */
package app.player

import androidx.media3.common.Player
import app.util.AppUtils

class PlayerProgressListener(@JvmField val holder: VideoPlayerHolder) : Player.Listener {
    override fun onRenderedFirstFrame() {
        AppUtils.hideView(holder.binding.progressBar2)
        holder.binding.playerView.hideController()
    }
}
