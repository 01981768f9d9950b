/*
 * Runs the view model's bind-view use case through AppUtils.runUseCase, passing the lifecycle
 * owner and view as a pair.
 */
package app.result

import android.view.View
import androidx.lifecycle.LifecycleOwner
import utils.AppUtils

class BindViewCoroutine(
    private val viewModel: ResultViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val view: View
) {

    suspend operator fun invoke() {
        AppUtils.runUseCase(viewModel.bindViewUseCase, Pair(lifecycleOwner, view))
    }
}
