/*
 * Collects every screen state into the kind 1 collector for as long as the flow emits.
 */
package app.result

import com.elvano.videomaker.presentation.fragments.result.SavedVideoFragment

class StartedStateCoroutine(private val fragment: SavedVideoFragment) {

    suspend operator fun invoke(): Unit
        = fragment.uiState.state.collect(SavedVideoStateCollector(fragment, 1))
}
