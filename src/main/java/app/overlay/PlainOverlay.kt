package app.overlay

import com.skydoves.balloon.overlay.BalloonOverlayEmpty
import com.skydoves.balloon.overlay.BalloonOverlayShape

/** The tooltips' overlay shape: a plain overlay with no highlighted hole. */
object PlainOverlay {
    val INSTANCE: BalloonOverlayShape = BalloonOverlayEmpty
}
