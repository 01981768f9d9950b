package rendering

import app.ffmpeg.Project
import app.rendering.RenderEvent

/** The final export of [project] ended and the video is in the gallery. */
data class RenderSuccess(val project: Project) : RenderEvent

/** The rendering screen's navigation action (kind 0: on to the saved-video screen). */
typealias RenderingAction = app.rendering.RenderingNavigation
