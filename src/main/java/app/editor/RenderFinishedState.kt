package app.editor

import app.ffmpeg.Project
import app.rendering.PrerenderEndState
import rendering.RenderSuccess

/**
 * Effect producer for a finished render of [project]: kind 1 is the final export (RenderSuccess),
 * any other kind a prerender (PrerenderEndState).
 */
internal class RenderFinishedState(val project: Project, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> RenderSuccess(project)
        else -> PrerenderEndState(project)
    }
}
