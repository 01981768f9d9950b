/*
 * Bundles a render's inputs (output directory, project, quality, watermark flag) as both a render
 * state and an export event.
 */
package app.rendering

import app.ffmpeg.Project
import java.io.File

internal data class InitState(
  val fileDirectory: File,
  val project: Project,
  val renderQuality: String,
  val watermarkState: Boolean
) : RenderState, ExportEvent {
  /**
   * Returns the same value as watermarkState.
   */
  val watermark: Boolean get() = watermarkState

  override fun toString(): String =
    "Init(fileDirectory=$fileDirectory, project=$project, renderQuality=$renderQuality, watermarkState=$watermarkState)"
}
