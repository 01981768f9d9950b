/*
 * Plays one template preview inside a list row with its own ExoPlayer. bind releases any earlier
 * player before building a new one, so a rebound row keeps only the new player. setPlaying then
 * starts or pauses that player, and releasePlayer frees it.
 */
package app.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.binding.VideoPlayerBinding
import app.diff.BaseViewHolder
import app.listener.ItemClickListener
import app.photoselector.ActionClickListener
import app.util.AppUtils
import kotlinx.coroutines.Job

class VideoPlayerHolder(
    val owner: PreviewTemplateAdapter,
    val binding: VideoPlayerBinding,
    val onClickAdapter: ItemClickListener
) : BaseViewHolder(binding.root) {
    var player: ExoPlayer? = null
    var playbackPosition: Long = 0L
    var playbackDuration: Long = 0L
    /** The adapter's showAnimation collection started by the latest bind. */
    var collectJob: Job? = null

    fun bind(item: VideoItem) {
        AppUtils.showView(binding.progressBar2)
        releasePlayer()
        val exoPlayer = ExoPlayer.Builder(binding.root.context).build()
        binding.playerView.player = exoPlayer
        // A timeout of 0 keeps the controller from hiding by itself, so it is hidden explicitly on
        // the first frame and when playback starts.
        binding.playerView.controllerShowTimeoutMs = INITIAL_POSITION

        exoPlayer.volume = 0.9f

        // REPEAT_MODE_ALL loops the single video, and playback waits for setPlaying since
        // playWhenReady is not set here.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.seekTo(0, 0L)
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(item.model.videoLink)))
        exoPlayer.prepare()
        binding.playerView.setOnClickListener(
            ActionClickListener(
                exoPlayer,
                2,
                this
            )
        )

        player = exoPlayer
        val listener: Player.Listener = PlayerProgressListener(this)
        exoPlayer.addListener(listener)
    }

    fun releasePlayer() {
        player?.setPlayWhenReady(false)
        player?.release()
        player = null
        // Clearing the view's player detaches the released instance from the PlayerView.
        binding.playerView.player = null
    }

    fun setPlaying(isPlaying: Boolean) {
        player?.playWhenReady = isPlaying
        if (isPlaying) {
            binding.playerView.hideController()
        }
    }

    companion object {
        const val INITIAL_POSITION = 0b0
    }
}
