package app.photoselector

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed
import com.elvano.videomaker.presentation.MainActivity

/**
 * Helper class to request the gallery permission and do the specified action
 * based on permission given or not.
 */
internal class OpenGalleryCoroutine(
    private val activity: FragmentActivity,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit
) {
    suspend operator fun invoke() {
        // The request only runs while the activity is resumed. If the activity is destroyed first,
        // this throws.
        activity.lifecycle.withResumed {
            (activity as MainActivity).permission.requestPermissions(onGranted = onGranted, onDenied = onDenied)
        }
    }
}
