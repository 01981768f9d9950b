/*
 * Pauses or resumes the preview player only while the fragment has a view; with no view, both
 * calls do nothing.
 */
package app.ads.i5

import androidx.media3.common.Player
import com.elvano.videomaker.presentation.fragments.preview.PreviewFragment

/**
 * Playback control of the preview screen's player view.
 */
class AppDelegate(private val fragment: PreviewFragment) {

    private val player: Player?
        get() = if (fragment.view != null) fragment.requireBinding().previewPlayer.player else null

    fun pauseIfPlaying() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resumeIfReady() {
        // Playback resumes only from the buffering or ready state, not from idle or ended.
        player?.takeIf { it.playbackState != Player.STATE_IDLE && it.playbackState != Player.STATE_ENDED }?.play()
    }
}
