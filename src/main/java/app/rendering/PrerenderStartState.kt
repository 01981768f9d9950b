/*
 * Emitted by RenderVideoJob before rendering begins.
 */
package app.rendering

internal class PrerenderStartState : RenderEvent {
  /**
   * All instances are equal, hence the constant hash code.
   */
  override fun equals(other: Any?): Boolean = this === other || other is PrerenderStartState

  override fun hashCode(): Int = 0

  override fun toString(): String = "PrerenderStart(preview=null)"
}
