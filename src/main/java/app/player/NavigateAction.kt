/*
 * Runs as a no-argument function chosen by a type code: 0 and 1 navigate at once, and any other
 * value repeats the export setup with a new type-0 action.
 */
package app.player

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

class NavigateAction(
    private val fragment: PreviewTemplateFragment,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> navigate()
            1 -> navigate()
            else -> {
                setBannerVisible(fragment, false)
                runWhenReady(fragment, NavigateAction(fragment, type = 0))
                fragment.viewModel.dispatch(ExportState)
            }
        }
    }

    /**
     * Type 0 opens the photo selector with the destination path; any other type opens the home
     * screen.
     */
    fun navigate() {
        when (type) {
            0 -> {
                // A null destinationFile throws NullPointerException here.
                val path = (fragment.viewModel.state.value.destinationFile)!!.absolutePath
                fragment.findNavController().navigate(
                    R.id.action_previewTemplateFragment_to_photoSelectorFragment,
                    bundleOf("TEMPLATE_PATH" to path)
                )

            }

            else -> fragment.findNavController().navigate(R.id.homeFragment,null)
        }
    }
}
