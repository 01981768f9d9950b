package app.progress

import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * transform block of the progress text: passes each counter value on while the screen's view is
 * there.
 */
class EmitWhileViewShown(private val fragment: ProgressFragment) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Int) {
        if (fragment.view != null) collector.emit(value)
    }
}
