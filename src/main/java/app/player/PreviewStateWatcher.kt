/*
 * Passes each value from the view model's state flow to a StateCollector built with 4 and this
 * fragment.
 */
package app.player

import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import app.mvi.StateCollector

suspend fun PreviewTemplateFragment.previewStateWatcher() {
    viewModel.state.collect(
        StateCollector(
            4, this)
    )
}
