/*
 * After a 3 second delay, starts the fragment's pendingTask if one is set, else does nothing.
 */
package app.player

import kotlinx.coroutines.delay
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

suspend fun hintAutoDismissCoroutine(previewTemplateFragment: PreviewTemplateFragment) {
    delay(3000)
    previewTemplateFragment.pendingTask?.start()
}
