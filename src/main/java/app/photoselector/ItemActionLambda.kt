package app.photoselector

import android.os.SystemClock
import app.analytics.AnalyticsLogger
import app.home.VideoThumbAdapter
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.base.SharedFragment

/**
 * Callbacks and effect providers for photo selector items; [type] picks the action.
 */
internal class ItemActionLambda(
    private val vm: Any,
    private val i: Int,
    private val type: Int
) : () -> Any {

    /**
     * Both constructors build the same action; this one only takes the index first.
     */
    constructor(i: Int, vm: PhotoSelectorViewModel, type: Int) : this(vm, i, type)

    /**
     * Types 0 and 2 return an effect object; every other type runs side effects and returns Unit.
     */
    override fun invoke(): Any {
        when (type) {
            1 -> {
                (vm as PhotoSelectorViewModel).reduceState(
                    reducer = SetStateIndex(i)
                )
                // The effect is emitted only after the state holds the new index.
                vm.emitEffect(ItemActionLambda(i, vm, 0))
            }

            2,
            0 -> {
                // Built at invoke time, so it holds selectedImageItems as it is at that moment.
                return SelectedImageChanged(i, (vm as PhotoSelectorViewModel).selectedImageItems)
            }

            3 -> {
                try {
                    if ((vm as PhotoSelectorViewModel).selectedImageItems.size > i || vm.originalItems.size > i || vm.originalItems.size != 0) {
                        vm.selectedImageItems[i] = vm.selectedImageItems[i].copy(
                            item = vm.originalItems[i],
                            customized = true
                        )

                        vm.emitEffect(ItemActionLambda(i, vm, 2))
                    }
                } catch (e: Exception) {
                    AnalyticsLogger.log("Exception on onSelectedItemReset invoke. Reason: ${e.message}")

                    (vm as PhotoSelectorViewModel).emitEffect(u6.a_2.g0)
                }
            }

            else -> {
                (vm as VideoThumbAdapter).let {
                    if (it.fragment.s()) {
                        if (SystemClock.elapsedRealtime() - it.lastClickTime < 2000L) {
                        } else {
                            // Only taps at least 2000 ms after the last accepted one get here: a
                            // tap after 1999 ms is dropped, one after 2000 ms is accepted.
                            it.lastClickTime = SystemClock.elapsedRealtime()

                            val fragment = it.fragment as SharedFragment<*>
                            // Set before navigation starts.
                            fragment.viewModel.currentIndex = i
                            val navController = r1.h_2.f(fragment)

                            // Unknown destinations fall back to the home screen
                            val id = when (navController.g()) {
                                navController.d(R.id.homeFragment) -> R.id.action_homeFragment_to_previewTemplateFragment
                                navController.d(R.id.favoriteFragment) -> R.id.action_favoriteFragment_to_previewTemplateFragment
                                navController.d(R.id.savedVideoFragment) -> R.id.action_savedVideoFragment_to_previewTemplateFragment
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
