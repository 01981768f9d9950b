/*
 * Copies flow values from the fragment's ui state into the adapter and the fragment's view model.
 * Kind 0 reacts to errors using the current state's videos; other kinds mirror videos, favourites
 * and categories.
 */
package app.result

import app.home.HomeError
import app.home.HomeState
import com.elvano.videomaker.presentation.fragments.result.SavedVideoFragment
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 collects errors, any other kind collects the screen state.
class SavedVideoStateCollector(
    private val fragment: SavedVideoFragment,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val error = value as HomeError
                // On NoInternet or Unknown the adapter gets a fresh mutable copy of the current
                // videos; Empty only updates the view model, and any other error is ignored.
                if (error == HomeError.NoInternet || error == HomeError.Unknown) {
                    fragment.videoAdapter.submitList(fragment.uiState.state.value.videos.toMutableList())
                } else if (error == HomeError.Empty) {
                    fragment.viewModel.videos = fragment.uiState.state.value.videos
                }
            }
            else -> {
                val state = value as HomeState
                fragment.viewModel.videos = state.videos
                fragment.viewModel.favourites = state.favourites
                // toList gives the view model its own copy, so later appends to the state list
                // don't show through.
                fragment.viewModel.categories = state.categories.toList()
            }
        }
    }
}
