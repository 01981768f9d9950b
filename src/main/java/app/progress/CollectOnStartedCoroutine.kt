/*
 * Runs observeProgress each time the fragment reaches STARTED and stops it below that state; a
 * CancellationException ending the loop is caught and ignored.
 */
package app.progress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment
import java.util.concurrent.CancellationException

suspend fun collectOnStarted(fragment: ProgressFragment) {
    try {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeProgress(fragment)
        }
    } catch (e: CancellationException) {
    }
}
