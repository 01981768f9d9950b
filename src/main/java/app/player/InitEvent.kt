/*
 * Carries the setup for the template preview screen: the manager, the video list, the data folder
 * and the starting position.
 */
package app.player

import androidx.appcompat.widget.z_2
import com.elvano.videomaker.video_service.VideoModel
import java.io.File

data class InitEvent(
    val manager: z_2,
    val items: List<VideoModel>,
    val dataDir: File,
    val position: Int
) : ScrollEvent {
    override fun toString(): String {
        return "Init(manager=$manager, items=$items, dataDir=$dataDir, position=$position)"
    }
}
