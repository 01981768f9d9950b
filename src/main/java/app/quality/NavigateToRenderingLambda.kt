/*
 * Builds the rendering screen's arguments and passes them, with the nav controller and the
 * quality-to-rendering action id, to o3_2.Z. The arguments are the Project taken from the
 * fragment's arguments, the given quality and the stored path. Kind 0 does this at once. Any other
 * kind first waits, in the fragment's lifecycle scope, until the fragment is at least resumed.
 */
package app.quality

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.quality.QualityFragment
import app.ffmpeg.Project
import kotlinx.coroutines.launch

/**
 * Opens the rendering screen with the project, the chosen quality and the output path,
 * either right away or once the fragment is resumed.
 */
class NavigateToRenderingLambda(private val fragment: QualityFragment, private val quality: String, private val kind: Int) : () -> Unit {
    public override fun invoke() {
        when (kind) {
            // The cast throws if PROJECT is missing or is not a Project, and requireArguments
            // throws when the fragment has no arguments. PATH falls back to an empty string when
            // absent.
            0 -> { o3_2.Z(
                fragment.findNavController(),
                R.id.action_qualityFragment_to_renderingFragment,
                bundleOf(
                    "PROJECT" to fragment.requireArguments().get("PROJECT") as Project,
                    "RENDER_QUALITY" to quality,
                    "PATH" to fragment.requireArguments().getString("PATH", "")
                )
            ) }

            else -> { fragment.lifecycleScope.launch {
                // The block runs only after the lifecycle reaches RESUMED, and never runs if the
                // fragment is destroyed first, because lifecycleScope is then cancelled.
                fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    o3_2.Z(
                        fragment.findNavController(),
                        R.id.action_qualityFragment_to_renderingFragment, bundleOf(
                            "PROJECT" to fragment.requireArguments().get("PROJECT") as Project,
                            "RENDER_QUALITY" to quality,
                            "PATH" to fragment.requireArguments().getString("PATH", "")
                        )
                    )
                }
            } }
        }
    }
}
