/*
 * Prerender-finished event; HandleRenderState takes its project to open that project's preview.
 */
package app.rendering

import app.ffmpeg.Project

internal data class PrerenderEndState(
  val project: Project
) : RenderEvent {
  override fun toString(): String = "PrerenderEnd(project=$project)"
}
