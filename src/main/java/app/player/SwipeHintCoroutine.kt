/*
 * Waits 500 ms, resumes the player unless an ad is flagged as shown, then shows the swipe hint
 * once on the current page's holder.
 */
package app.player

import utils.AppUtils
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PreviewTemplateFragment.swipeHintCoroutine(recyclerView: RecyclerView) {
    delay(500)
    // isAdShown is a class-level flag, so setting it below also blocks this resume in later runs.
    if (!PreviewTemplateFragment.isAdShown) {
        dispatchPlayerEvent(PlayerLifecycleEvent.ON_RESUME)
    }
    val currentPage = viewModel.state.value.currentPage
    // A null holder (page not laid out) skips the hint for this run.
    val holder = binding.recyclerView.findViewHolderForAdapterPosition(currentPage)
    if (holder is VideoPlayerHolder) {
        recyclerView.context.getSharedPreferences("preferences", Context.MODE_PRIVATE).apply {
            val shown = getInt("PREVIEW_TEMPLATE_SWIPE_HINT", 0)
            if (shown == 0) {
                AppUtils.show(holder.binding.hintBackgroundSwipeAnimFirst)
                AppUtils.hide(binding.bannerFrameLayout)
                PreviewTemplateFragment.isAdShown = true
                // LAZY only stores the hide job; it runs once pendingTask is started or joined.
                pendingTask = lifecycleScope.launch(start = CoroutineStart.LAZY) {
                    hintHideCoroutine(holder, this@swipeHintCoroutine)
                }
                holder.binding.hintBackgroundSwipeAnimFirst.setOnClickListener(
                    SwipeHintClickListener(4, this@swipeHintCoroutine)
                )
                // Storing 1 keeps later runs from showing the hint again.
                edit { putInt("PREVIEW_TEMPLATE_SWIPE_HINT", shown + 1) }
                lifecycleScope.launch {
                    hintAutoDismissCoroutine(this@swipeHintCoroutine)
                }
            }


        }
    }
}
