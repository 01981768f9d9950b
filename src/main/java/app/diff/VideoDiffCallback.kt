/*
 * Implements an adapter notifier, a view-type wrapper lookup, an id mapper and a list diff
 * callback in one class, and each method casts target to the type that role needs. A method called
 * on an instance built around a different kind of target fails with ClassCastException. The
 * comparison methods read two lists by index and choose the item type from the differ's config.
 */
package app.diff

import android.util.SparseArray
import app.adapter.ItemCallbacks
import app.photoselector.GalleryItem
import app.photoselector.SelectedImageItem
import app.text.Strings
import app.util.AppUtils
import com.elvano.videomaker.video_service.VideoModel

/**
 * Serves several roles chosen by [mode]; [target] is the adapter, the view type wrappers
 * or the pending diff, depending on the role in use.
 */
class VideoDiffCallback(val mode: Int, val target: Any) : StableIdMapper, ViewTypeLookup, UpdateCallback {

    /**
     * Instances built from a diff holder always get mode 2, so mapId passes ids through unchanged
     * for them.
     */
    constructor(d: DiffHolder) : this(2, d)

    override fun mapId(id: Long): Long {
        // Only mode 3 discards ids, mapping every id to -1; any other mode returns the id
        // unchanged, so 42 maps to 42.
        return when (mode) {
            3 -> -1L
            else -> id
        }
    }

    override fun onChanged(position: Int, payload: Any?, count: Int) {
        (target as RecyclerAdapter).observable.notifyChanged(position, payload, count)
    }

    override fun onInserted(position: Int, count: Int) {
        (target as RecyclerAdapter).observable.notifyInserted(position, count)
    }

    override fun wrapperFor(viewType: Int): AdapterWrapper {
        // The array holds a list of wrappers for each view type, and a view type with no entry
        // gives null.
        val wrappers = (target as SparseArray<*>).get(viewType) as List<*>?
        if (wrappers == null || wrappers.isEmpty()) {
            throw IllegalArgumentException(Strings.join("Cannot find the wrapper for global view type ", viewType))
        }
        // When several wrappers share a view type, only the first one is returned.
        return wrappers[0] as AdapterWrapper
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as RecyclerAdapter).observable.notifyRemoved(position, count)
    }

    override fun createTypeLookup(wrapper: AdapterWrapper): TypeLookup {
        return WrapperTypeLookup(this, wrapper)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as RecyclerAdapter).notifyMoved(fromPosition, toPosition)
    }

    /**
     * p0 indexes the old list and p1 the new list, and an index outside either list throws.
     */
    fun areContentsTheSame(p0: Int, p1: Int): Boolean {
        val d = target as DiffHolder
        val oldItem = (d.oldItems as List<*>)[p0]
        val newItem = (d.newItems as List<*>)[p1]

        return when {
            // Two nulls count as equal contents, while exactly one null throws AssertionError.
            oldItem == null || newItem == null -> {
                if (oldItem != null || newItem != null) {
                    throw AssertionError()
                }
                true
            }

            else -> {
                // The callback kind picks the item type: kind 0 compares a video's title and
                // thumbnail, kind 1 compares the wrapped item, and any other kind compares the
                // gallery path.
                when (((d.differ as ListDiffer).config.data as AppUtils as ItemCallbacks).kind) {
                    0 -> {
                        oldItem as VideoModel
                        newItem as VideoModel
                        oldItem.title == newItem.title
                                && oldItem.videoThumb == newItem.videoThumb
                    }

                    1 -> {
                        oldItem as SelectedImageItem
                        newItem as SelectedImageItem
                        oldItem.item == newItem.item
                    }

                    else -> {
                        oldItem as GalleryItem
                        newItem as GalleryItem
                        oldItem.path == newItem.path
                    }
                }
            }
        }
    }

    /**
     * Identity for kind 1 includes the selected flag, so toggling selection makes the old and new
     * entries count as different items rather than a change.
     */
    fun areItemsTheSame(p0: Int, p1: Int): Boolean {
        val d = target as DiffHolder
        val oldItem = (d.oldItems as List<*>)[p0]
        val newItem = (d.newItems as List<*>)[p1]

        return when {
            // A null item matches only another null.
            oldItem == null || newItem == null -> {
                oldItem == newItem
            }

            else -> {
                when (((d.differ as ListDiffer).config.data as AppUtils as ItemCallbacks).kind) {
                    0 -> {
                        oldItem as VideoModel
                        newItem as VideoModel
                        oldItem.id == newItem.id
                    }

                    1 -> {
                        oldItem as SelectedImageItem
                        newItem as SelectedImageItem
                        oldItem.item.name == newItem.item.name
                                && oldItem.selected == newItem.selected
                    }

                    else -> {
                        // Gallery identity and contents both use the path alone, so two gallery
                        // items judged the same are never reported as changed.
                        oldItem as GalleryItem
                        newItem as GalleryItem
                        oldItem.path == newItem.path
                    }
                }
            }
        }
    }

    /**
     * Returns nothing: it requires both items to be non-null and the config data to cast to
     * AppUtils, and otherwise it throws.
     */
    fun checkChangePayload(p0: Int, p1: Int) {
        val d = target as DiffHolder
        val oldItem = (d.oldItems as List<*>)[p0]
        val newItem = (d.newItems as List<*>)[p1]
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        // only requires the item callback to be present
        (d.differ as ListDiffer).config.data as AppUtils
    }
}
