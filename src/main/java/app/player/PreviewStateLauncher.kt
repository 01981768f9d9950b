/*
 * Runs previewStateWatcher while the fragment is at least STARTED, cancelling it when stopped and
 * starting it again on restart.
 */
package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

suspend fun PreviewTemplateFragment.previewStateLauncher()= repeatOnLifecycle(Lifecycle.State.STARTED) {
    return@repeatOnLifecycle previewStateWatcher()
}
