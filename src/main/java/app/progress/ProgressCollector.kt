/*
 * Updates the progress fragment from a flow: mode 0 writes the progress text, and any other mode
 * handles each incoming ProgressAction.
 */
package app.progress

import androidx.lifecycle.lifecycleScope
import app.binding.RenderingFragmentBinding
import app.mvi.withResultListener
import androidx.lifecycle.c1_2
import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ProgressCollector(
    private val fragment: ProgressFragment,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Progress arrives in tenths of a percent.
                val percent = (value as Number).toInt()
                (fragment.binding as RenderingFragmentBinding).progressText.text = "${percent / 10}%"
            }
            else -> when (value as ProgressAction) {
                ProgressActions.Unsupported -> throw NoWhenBranchMatchedException()
                // Registers the result listener only when the state holds a destination file, then
                // sends ProgressDone so the view model emits Finished.
                ProgressActions.Completed -> {
                    if ((fragment.viewModel.currentViewState as DownloadState).destinationFile != null)
                        fragment.withResultListener { _, _ -> c1_2(6, fragment).invoke() }
                    fragment.viewModel.sendEvent(ProgressDone)
                }
                // Starts progress observation in the fragment's lifecycleScope, active while the
                // fragment is at least STARTED.
                ProgressActions.Started -> fragment.lifecycleScope.launch { collectOnStarted(fragment) }
                // These actions leave the screen unchanged.
                ProgressActions.Loading,
                ProgressActions.NoNetwork,
                ProgressActions.Failed -> {
                }
            }
        }
    }
}
