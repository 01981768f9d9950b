/*
 * Pairs one video model with the click listener the preview list runs for it.
 */
package app.player

import app.listener.ItemClickListener
import app.photoselector.ActionLambda
import com.elvano.videomaker.video_service.VideoModel

class VideoItem(model: VideoModel, onClick: ActionLambda) {
    val model: VideoModel
    val onClick: ItemClickListener

    init {
        this.model = model
        this.onClick = onClick
    }
}
