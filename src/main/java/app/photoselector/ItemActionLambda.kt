/*
 * Bundles per-slot photo selector actions and the template preview navigation into one no-argument
 * function, with type choosing the branch. Types 0 and 2 return a SelectedImageChanged for slot i.
 * Type 1 reduces state with SetStateIndex(i, 0) and emits a type 0 lambda as an effect. Type 3
 * restores slot i to its original item and emits a type 2 lambda. Any other type treats vm as a
 * VideoThumbAdapter and navigates toward the preview template. Every branch except 0 and 2 returns
 * Unit.
 */
package app.photoselector

import android.os.SystemClock
import app.analytics.AnalyticsLogger
import home.VideosThumbAdapter as VideoThumbAdapter
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.mvi.SharedViewModel

/**
 * Callbacks and effect providers for photo selector items; [type] picks the action.
 */
internal class ItemActionLambda(
    private val vm: Any,
    private val i: Int,
    private val type: Int
) : () -> Any {

    /**
     * Takes the slot index first, so ItemActionLambda(i, vm, 0) reaches the primary constructor as
     * (vm, i, 0).
     */
    constructor(i: Int, vm: PhotoSelectorViewModel, type: Int) : this(vm, i, type)

    override fun invoke(): Any {
        when (type) {
            1 -> {
                (vm as PhotoSelectorViewModel).reduceState(
                    reducer = SetStateIndex(i, 0)
                )
                vm.emitEffect(ItemActionLambda(i, vm, 0))
            }

            2,
            0 -> {
                return SelectedImageChanged(i, (vm as PhotoSelectorViewModel).selectedImageItems)
            }

            3 -> {
                try {
                    // Only selectedImageItems and originalItems are checked against i. Any
                    // exception from the writes below is caught and logged, and
                    // RefreshListsLambda(vm, 2) is emitted in answer.
                    if ((vm as PhotoSelectorViewModel).selectedImageItems.size > i && vm.originalItems.size > i) {
                        vm.selectedImageItems[i] = vm.selectedImageItems[i].copy(
                            item = vm.originalItems[i],
                            customized = true
                        )
                        // The slot renders the template's own image again.
                        vm.items[i] = vm.originalItems[i]
                        vm.imagePaths[i] = vm.originalItems[i]

                        vm.emitEffect(ItemActionLambda(i, vm, 2))
                    }
                } catch (e: Exception) {
                    AnalyticsLogger.log("Exception on onSelectedItemReset invoke. Reason: ${e.message}")

                    (vm as PhotoSelectorViewModel).emitEffect(RefreshListsLambda(vm, 2))
                }
            }

            else -> {
                (vm as VideoThumbAdapter).let {
                    if (it.fragment.isAdded) {
                        // A tap within 2000 ms of the last accepted one is ignored. For example,
                        // if the last accepted tap was at 10000, a tap at 11500 does nothing and
                        // one at 12000 navigates.
                        if (SystemClock.elapsedRealtime() - it.lastClickTime < 2000L) {
                        } else {
                            it.lastClickTime = SystemClock.elapsedRealtime()

                            val fragment = it.fragment
                            // The position is stored in the activity-scoped SharedViewModel, so
                            // fragments of the same activity read the same value.
                            ViewModelProvider(fragment.requireActivity())[SharedViewModel::class.java].selectedPosition = i
                            val navController = NavHostFragment.findNavController(fragment)

                            // Unknown destinations fall back to the home screen
                            val id = when (navController.currentDestination) {
                                navController.findDestination(R.id.homeFragment) -> R.id.action_homeFragment_to_previewTemplateFragment
                                navController.findDestination(R.id.favoritesFragment) -> R.id.action_favoriteFragment_to_previewTemplateFragment
                                navController.findDestination(R.id.savedVideoFragment) -> R.id.action_savedVideoFragment_to_previewTemplateFragment
                                else -> R.id.homeFragment
                            }

                            o3_2.Z(
                                navController,
                                id,
                                null
                            )
                        }
                    }
                }
            }
        }
        return Unit
    }
}
