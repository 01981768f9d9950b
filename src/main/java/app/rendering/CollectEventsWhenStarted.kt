package app.rendering

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment

/**
 * Collects the events [Flow] when the [fragment] is started.
 */
internal suspend fun CollectEventsWhenStarted(fragment: RenderingFragment) =
  fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Collection restarts on each return to STARTED and is cancelled below it; this passes 1, the
    // state collector passes 0.
    fragment.viewModel.events.collect(RenderingEventHandler(fragment, 1))
  }
