/*
 * Runs one fragment action, chosen by a numeric code, when invoked as a Function0. Code 0 returns
 * an activity result registration, and every other code runs handleAction and returns Unit. Some
 * codes chain: 6 shows a permission dialog whose dismissal runs 5, which runs 4 through
 * BaseFragment.runSafely, which pops the back stack.
 */
package app.photoselector

import androidx.core.os.bundleOf
import app.contract.ResultContract
import app.mvi.BaseFragment
import app.result.ResultCallback
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import ui.dialog.PermissionDialogFragment

class PhotoSelectorAction(
    val fragment: PhotoSelectorFragment,
    val action: Int
):Function0<Any>{

    override fun invoke(): Any {
        when(action){
            0->{
               // Registers with the activity's result registry under the key "temp" and returns
               // the ActivityResultLauncher so the caller can launch it.
               return fragment.requireActivity().activityResultRegistry.register(
                    "temp",
                    ResultContract(),
                    ResultCallback(fragment),
                )
            }
            else -> handleAction()
        }
        return Unit
    }

    fun handleAction() {
        when (action) {
            1 -> o3_2.Z(findNavController(fragment), R.id.homeFragment, null)
            2 -> o3_2.Z(findNavController(fragment), R.id.homeFragment, null)
            3 -> {
                (fragment.viewModel.uiState.value as SelectorState).apply {
                    BaseFragment.runSafely(
                        fragment,
                        ToQualityAction(
                            fragment,
                            bundleOf(
                                Pair("PATH", fileDirectory?.absolutePath),
                                Pair("PROJECT", project),
                                Pair("PREVIEW", preview),
                                Pair("ORIGIN", "PHOTOSELECTOR")
                            ),
                            1
                        )
                    )
                }
            }
            4->findNavController(fragment).popBackStack()
            5->BaseFragment.runSafely(fragment,PhotoSelectorAction(fragment,4))
            6->PermissionDialogFragment().run{
                onDismissCallback = { PhotoSelectorAction(fragment,5)() }
                show(fragment.childFragmentManager,"")
            }
            // With action 7, the gallery loads only when the fragment is added and nothing happens
            // otherwise.
            7-> if (fragment.isAdded) {
                PhotoSelectorFragment.loadGallery(fragment)
            }
            else -> {
                // Any code not listed, including 0 when handleAction is called directly, turns the
                // frame animation on.
                fragment.toggleFrameAnimation(true)
            }
        }
    }
}
