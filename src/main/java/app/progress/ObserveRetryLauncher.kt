/*
 * Restarts observeRetry whenever the fragment reaches STARTED and cancels it below that,
 * suspending until the lifecycle is destroyed.
 */
package app.progress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment

suspend fun observeRetryLauncher(fragment: ProgressFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeRetry(fragment)
    }
}
