/*
 * Suspends until the fragment is RESUMED, then in one non-suspending block calls setBannerVisible
 * with false, passes a type-0 NavigateAction to runWhenReady and dispatches ExportState.
 */
package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

suspend fun PreviewTemplateFragment.lifecycleLaunchCoroutine() {
    withStateAtLeast(Lifecycle.State.RESUMED) {
        setBannerVisible(this,false)
        runWhenReady(this, NavigateAction(fragment = this, 0))
        viewModel.dispatch(ExportState)
    }
}
