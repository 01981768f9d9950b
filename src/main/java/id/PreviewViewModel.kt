package id

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.ffmpeg.Project
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.mvi.ViewState
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Preview of the rendered video: the project shown. */
data class PreviewUiState(val project: Project?) : ViewState

/** Whether a render is going on (playback stays paused meanwhile). */
data class RenderProgress(val isLoading: Boolean)

sealed interface PreviewEvent : ViewEvent

data class SetProjectEvent(val project: Project) : PreviewEvent

object CancelExportEvent : PreviewEvent

/**
 * Plays the screen's VIDEO_PATH (read from the navigation arguments in [handle]) looped, and
 * cancels the export when the user leaves to render again.
 */
class PreviewViewModel(
    private val context: Context,
    private val handle: SavedStateHandle,
) : BaseViewModel<PreviewUiState, ViewEvent>() {

    private val _renderProgress = MutableStateFlow(RenderProgress(isLoading = false))
    val renderProgress: StateFlow<RenderProgress> get() = _renderProgress

    private val _playerState = MutableStateFlow<ExoPlayer?>(null)
    val playerState: StateFlow<ExoPlayer?> get() = _playerState

    override fun getInitialState() = PreviewUiState(null)

    override fun handleEvent(event: ViewEvent) {
        when (event as PreviewEvent) {
            is SetProjectEvent -> {
                reduceState { it.copy(project = (event as SetProjectEvent).project) }
                _playerState.value?.release()
                _playerState.value = buildPlayer()
            }
            CancelExportEvent -> {
                _renderProgress.value = RenderProgress(isLoading = true)
                FFmpeg.cancel()
                _playerState.value?.release()
                _playerState.value = null
            }
        }
    }

    private fun buildPlayer(): ExoPlayer? {
        var path = handle.get<String>("VIDEO_PATH")?.takeIf { it.isNotEmpty() } ?: return null
        // MediaStore (API 29+) stores the file with ':' made '_', as PreviewFragment.openPreview knows.
        if (Build.VERSION.SDK_INT >= 29) path = path.replace(':', '_')
        return ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
            prepare()
            playWhenReady = true
        }
    }

    override fun onCleared() {
        _playerState.value?.release()
        super.onCleared()
    }
}
