/*
 * Render failure event; RenderVideoJob falls back to the exception's text when it has no message.
 */
package app.rendering

internal data class ErrorState(
  val message: String
) : RenderEvent {
  override fun toString(): String = "Error(message=$message)"
}
