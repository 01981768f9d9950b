package app.mvi

import androidx.lifecycle.ViewModel
import com.elvano.videomaker.video_service.VideoModel

/**
 * Activity-scoped view model shared by the screens: the list a template was picked from, the picked
 * position in it, and where that list came from. The screen that opens a template sets them.
 */
class SharedViewModel : ViewModel() {
    var items: List<VideoModel> = emptyList()
    var selectedPosition: Int = 0
    var videoSource: VideoSource = VideoSource.HOME
}

/**
 * The screen whose list the shared items came from.
 */
enum class VideoSource { HOME, FAVORITES, RESULT }
