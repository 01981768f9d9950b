package app.result

import app.home.SaveToFavouriteEvent
import app.mvi.BaseFragment
import com.elvano.videomaker.presentation.fragments.result.SavedVideoFragment

// Kind 0 receives the back press callback, any other kind receives a video id.
class SavedVideoCallback(
    private val fragment: SavedVideoFragment,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Kind 0 ignores the value; other kinds cast it to String and throw on anything else.
        when (kind) {
            0 -> BaseFragment.performBackAction(fragment, SavedVideoNavigation(fragment, 0))
            else -> fragment.uiState.sendEvent(SaveToFavouriteEvent(fragment.videoAdapter.currentList[value as Int].id))
        }
    }
}
