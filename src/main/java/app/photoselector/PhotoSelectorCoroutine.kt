/*
 * Suspends while collecting the view model's eventFlow, passing events to StateCollector with code
 * 3.
 */
package app.photoselector

import app.mvi.StateCollector
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment

suspend fun PhotoSelectorFragment.photoSelectorCoroutine() {
    viewModel.eventFlow.collect(
        StateCollector(
            3,
            this,
        )
    )
}
