package app.photoselector

import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import com.elvano.videomaker.presentation.MainActivity
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment
import app.permission.PermissionRequester
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

/**
 * Helper class to request gallery permission.
 */
internal class RequestGalleryPermissionCoroutine(private val fragment: PhotoSelectorFragment) {
    suspend operator fun invoke() {
        // This counts as not granted when the fragment is not added or when any one of
        // PermissionRequester.PERMISSIONS is missing. All of them must be granted.
        val isNotGranted = !fragment.isAdded ||
                !(fragment.requireActivity() as MainActivity).permission.let { permission ->
                    PermissionRequester.PERMISSIONS.all {
                        ContextCompat.checkSelfPermission(permission.context, it) == PackageManager.PERMISSION_GRANTED
                    }
                }
        if (isNotGranted) {
            val onGranted: () -> Unit = { fragment.loadImages() }
            val onDenied: () -> Unit = { fragment.showStoragePermissionBottomSheet() }
            // When the fragment is not added, nothing is requested and neither callback runs.
            if (fragment.isAdded) {
                val activity = fragment.requireActivity()
                // The request is launched in the activity's scope, so it waits for the activity to
                // resume independently of this coroutine.
                activity.lifecycleScope.launch {
                    OpenGalleryCoroutine(activity, onGranted, onDenied)()
                }
            }
        } else {
            PhotoSelectorFragment.loadGallery(fragment)
        }
    }
}
