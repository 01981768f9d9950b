/*
 * Collects the view model's event bus stream with a mode 1 ProgressCollector.
 */
package app.progress

import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment

suspend fun observeRetry(fragment: ProgressFragment) {
    fragment.viewModel.render
        .collect(ProgressCollector(fragment, 1))
}
