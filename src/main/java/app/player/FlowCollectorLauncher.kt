/*
 * Collects template events only while the fragment is at least STARTED, starts collecting again on
 * each return to that state, and ends quietly when the coroutine is cancelled.
 */
package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import kotlinx.coroutines.CancellationException

internal suspend fun PreviewTemplateFragment.flowCollectorLauncher(showLoading: Boolean)= try {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        return@repeatOnLifecycle templateFlowCollector(
            showLoading
        )
    }
} catch (_: CancellationException) {
    // cancellation of the collection is ignored
}
