/*
 * After a 300 ms delay, hides the fragment's banner while an app-open ad is open or
 * PreviewTemplateFragment.isAdShown is set, else shows it; nothing changes without a ready view.
 */
package app.player

import android.view.View
import ads.AppOpenAds
import kotlinx.coroutines.delay
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

suspend fun bannerVisibilityCoroutine(previewTemplateFragment: PreviewTemplateFragment) {
    delay(300)
    if (previewTemplateFragment.isViewReady()) {
        previewTemplateFragment.requireBinding().bannerFrameLayout.visibility =
            if (AppOpenAds.openStateFlow.value || PreviewTemplateFragment.isAdShown) View.GONE else View.VISIBLE
    }
}
