package app.diff

import androidx.recyclerview.widget.RecyclerView

/**
 * Sort keys compared by app.sort.ViewComparator: kind 1 orders by [order] (DiffUtil's diagonal
 * start, package-private in RecyclerView).
 */
class RenderCoroutine(@JvmField var order: Int)

/**
 * A prefetch task as GapWorker orders them (its Task class is package-private in RecyclerView):
 * tasks with a view first, then urgent ones, higher priority, then smaller distance.
 */
class PrefetchTask(
    @JvmField var recyclerView: RecyclerView?,
    @JvmField var urgent: Boolean,
    @JvmField var priority: Int,
    @JvmField var distance: Int
)
