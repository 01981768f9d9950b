/*
 * Screen view state with a player flag and preview items; each instance built with defaults gets
 * its own new list.
 */
package app.rendering

import app.mvi.ViewState

internal data class ScreenState(
  val playerState: Boolean = false,
  val previewImagesItems: MutableList<Any> = mutableListOf()
) : ViewState {
  override fun toString(): String =
    "State(playerState=$playerState, previewImagesItems=$previewImagesItems)"
}
