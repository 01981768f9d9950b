package app.rendering

import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import app.mvi.navigateSafely
import app.photoselector.ActionLambda
import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment

/**
 * Once the [fragment] is resumed, leaves the screen: back to the preview it came from,
 * or on to the preview of the prerendered project.
 */
internal suspend fun HandleRenderState(fragment: RenderingFragment, state: RenderEvent) {
  // Waits until the fragment is resumed before navigating.
  fragment.lifecycle.withResumed {
    // A missing argument counts as false, so the preview of the project opens.
    if (fragment.requireArguments().getBoolean("FROM_PREVIEW", false)) {
      fragment.navigateSafely { fragment.findNavController().popBackStack() }
    }
    else {
      // Throws ClassCastException unless state is a PrerenderEndState.
      val project = (state as PrerenderEndState).project
      fragment.navigateSafely { ActionLambda(fragment, 3, project)() }
    }
  }
}
