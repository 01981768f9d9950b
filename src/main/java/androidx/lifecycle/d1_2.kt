/*
 * Keeps the saved state of all saved-state handles under one registry entry. restoreState merges
 * the registry's bundle into earlier restored state once, and saveState writes that state plus
 * each handle's current bundle, then clears restored so a later restoreState consumes again.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/**
 * Saves and restores the state of all saved-state handles held by the owner's handles view model.
 */
class d1_2(
    val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {
    var restored: Boolean = false
    var restoredState: Bundle? = null
    /**
     * The handles view model is created lazily from the owner through c1_2 kind 0.
     */
    val handles: Lazy<Any?> = lazy(c1_2(0, viewModelStoreOwner))

    override fun saveState(): Bundle {
        val bundle = Bundle()
        val previousState = restoredState
        if (previousState != null) {
            // Restored entries are copied first so a handle's fresh bundle overwrites the stale
            // one under the same key.
            bundle.putAll(previousState)
        }
        for (entry in getHandles().M.entries) {
            val key = entry.key
            val handleState = entry.value.savedStateProvider().saveState()
            // Bundle doesn't override equals, so only the shared Bundle.EMPTY instance is skipped.
            if (handleState != Bundle.EMPTY) {
                bundle.putBundle(key, handleState)
            }
        }
        restored = false
        return bundle
    }

    fun getHandles(): e1_2 {
        return handles.value as e1_2
    }

    fun restoreState() {
        if (!restored) {
            // SavedStateRegistry hands this bundle out once, returns null when nothing was saved,
            // and throws if the registry isn't restored yet.
            val consumedState = savedStateRegistry
                .consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val mergedState = Bundle()
            val previousState = restoredState
            if (previousState != null) {
                mergedState.putAll(previousState)
            }
            if (consumedState != null) {
                // Registry values overwrite same-key entries from earlier restored state.
                mergedState.putAll(consumedState)
            }
            restoredState = mergedState
            restored = true
            getHandles()
        }
    }
}
