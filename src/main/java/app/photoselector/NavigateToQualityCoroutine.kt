/*
 * Suspends until the fragment is at least resumed, then passes the nav controller, the
 * quality-screen action id and the given bundle to o3_2.Z. If the lifecycle is destroyed first,
 * the wait ends with an exception and that call never runs.
 */
package app.photoselector

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment
import androidx.navigation.fragment.findNavController

/**
 * Helper class to navigate to quality fragment.
 */
internal class NavigateToQualityCoroutine(private val fragment: PhotoSelectorFragment, private val bundle: Bundle) {
    suspend operator fun invoke() {
        fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            o3_2.Z(fragment.findNavController(), R.id.action_photoSelectorFragment_to_qualityFragment, bundle)
        }
    }
}
