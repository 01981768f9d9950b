package favorites

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Keeps a staggered thumbnail grid in order when its data changes: re-lays the spans and, for a
 * new list (kind 0: favourites) or items put in front (any kind), scrolls back to the top.
 */
class GridDataObserver(
    private val manager: StaggeredGridLayoutManager,
    private val kind: Int,
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        manager.invalidateSpanAssignments()
        if (kind == 0) manager.scrollToPosition(0)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        manager.invalidateSpanAssignments()
        if (positionStart == 0) manager.scrollToPosition(0)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        manager.invalidateSpanAssignments()
    }
}
