package app.diff

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

/*
 * The recyclerview internals VideoDiffCallback was merged from (StableIdStorage, ViewTypeStorage,
 * ListUpdateCallback, the AsyncListDiffer diff runnable), under the names it uses.
 */

interface StableIdMapper {
    fun mapId(id: Long): Long
}

interface ViewTypeLookup {
    fun wrapperFor(viewType: Int): AdapterWrapper
    fun createTypeLookup(wrapper: AdapterWrapper): TypeLookup
}

interface UpdateCallback {
    fun onChanged(position: Int, payload: Any?, count: Int)
    fun onInserted(position: Int, count: Int)
    fun onRemoved(position: Int, count: Int)
    fun onMoved(fromPosition: Int, toPosition: Int)
}

/** An adapter and its update callback (AdapterListUpdateCallback). */
class RecyclerAdapter(val adapter: RecyclerView.Adapter<*>) {
    val observable = Observable(adapter)

    fun notifyMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)

    class Observable(private val adapter: RecyclerView.Adapter<*>) {
        private val callback = AdapterListUpdateCallback(adapter)
        fun notifyChanged(position: Int, payload: Any?, count: Int) = callback.onChanged(position, count, payload)
        fun notifyInserted(position: Int, count: Int) = callback.onInserted(position, count)
        fun notifyRemoved(position: Int, count: Int) = callback.onRemoved(position, count)
    }
}

/** One adapter inside a concatenated adapter. */
class AdapterWrapper(val adapter: RecyclerView.Adapter<*>)

/** Maps view types of one wrapped adapter. */
interface TypeLookup {
    val wrapper: AdapterWrapper
}

class WrapperTypeLookup(val owner: ViewTypeLookup, override val wrapper: AdapterWrapper) : TypeLookup

/** A differ and its config; [data] is the item callback of the config. */
class ListDiffer(val differ: AsyncListDiffer<*>, val config: Config) {
    class Config(val config: AsyncDifferConfig<*>) {
        val data: Any get() = config.diffCallback
    }
}

/** One pending diff: the old and new lists and the differ that asked for it. */
class DiffHolder(val oldItems: List<*>, val newItems: List<*>, val differ: ListDiffer)
