/*
 * Runs swipeHintCoroutine each time the fragment reaches RESUMED, and cancels its delay or work
 * when the fragment pauses.
 */
package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

suspend fun PreviewTemplateFragment.swipeHintLauncher(recyclerView: RecyclerView) {
    repeatOnLifecycle(Lifecycle.State.RESUMED) { swipeHintCoroutine(recyclerView) }
}
