/*
 * Collects the fragment's error flow, handing each error to the kind 0 collector.
 */
package app.result

import com.elvano.videomaker.presentation.fragments.result.SavedVideoFragment

class ObserveStateCoroutine(private val fragment: SavedVideoFragment) {

    suspend operator fun invoke()
        = fragment.uiState.errors.collect(SavedVideoStateCollector(fragment, 0))
}
