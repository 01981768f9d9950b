/*
 * Passes the shared counter through EmitWhileViewShown, drops consecutive repeats and shows each
 * remaining value through a mode 0 collector.
 */
package app.progress

import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transform

suspend fun observeProgress(fragment: ProgressFragment) {
    fragment.viewModel.state2.counter
        .transform { EmitWhileViewShown(fragment)(this, it) }
        .distinctUntilChanged()
        .collect(ProgressCollector(fragment, 0))
}
