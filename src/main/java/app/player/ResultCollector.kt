/*
 * Passes each uiState value to a UiStateCollector built from this fragment, the code 2 and the
 * given binding.
 */
package app.player

import app.binding.PreviewTemplateBinding
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import favourites.UiStateCollector

suspend fun PreviewTemplateFragment.resultCollector(binding:PreviewTemplateBinding) {
    viewModel.uiState.collect(UiStateCollector(this, 2,binding))
}
