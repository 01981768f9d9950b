/*
 * Sets selectingIndex on a SelectorState for kind 0, or currentImageIndex on a TemplateState for
 * any other kind.
 */
package app.photoselector

import template.TemplateState

class SetStateIndex(
    val value: Int,
    val kind: Int
) : (Any) -> Any {
    override fun invoke(state: Any): Any {
        return when (kind) {
            0 -> (state as SelectorState).copy(
                selectingIndex = value
            )
            else -> (state as TemplateState).copy(
                currentImageIndex = value
            )
        }
    }
}
