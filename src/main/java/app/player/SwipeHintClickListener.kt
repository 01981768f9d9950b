package app.player

import android.view.View
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

/**
 * A tap on the swipe hint (kind 4) starts the pending hide task at once.
 */
class SwipeHintClickListener(private val kind: Int, private val fragment: PreviewTemplateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.pendingTask?.start()
    }
}
