/*
 * Collects screen states from a flow and applies each one to its binding. A PreviewState whose
 * videos list is empty shows the message holder, and any other list hides it.
 */
package favourites

import app.binding.PreviewTemplateBinding
import app.player.PreviewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies a screen state to its views; kind 2: the template preview's empty-list text.
 */
class UiStateCollector(
    private val owner: Any,
    private val kind: Int,
    private val binding: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            else -> {
                // Every kind takes this branch, and the cast throws ClassCastException for any
                // value that is not a PreviewState.
                val state = value as PreviewState
                (binding as PreviewTemplateBinding).tvMessageHolder.visibility =
                    if (state.videos.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
    }
}
