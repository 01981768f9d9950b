package app.rendering

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment

/**
 * Collects the state [Flow] when the [fragment] is started.
 */
internal suspend fun CollectStateWhenStarted(fragment: RenderingFragment) =
  fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Collection restarts on each return to STARTED and is cancelled below it; this passes 0, the
    // events collector passes 1.
    fragment.viewModel.progress.collect(RenderingEventHandler(fragment, 0))
  }
