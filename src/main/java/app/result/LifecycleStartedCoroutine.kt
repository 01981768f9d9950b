/*
 * Collects the fragment's screen state each time it reaches STARTED, cancelling the collection
 * when it falls below.
 */
package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elvano.videomaker.presentation.fragments.result.SavedVideoFragment

class LifecycleStartedCoroutine(private val fragment: SavedVideoFragment) {

    suspend operator fun invoke()
        = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { StartedStateCoroutine(fragment)() }
}
