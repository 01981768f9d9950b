package app.player

import android.widget.Toast
import androidx.annotation.StringRes
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Effects of the template preview screen, read by templateFlowCollector.
 */
sealed interface TemplateEvent

class ShowShareScreen(val file: File? = null) : TemplateEvent

/** The template folder is ready: open the photo selector with it. */
open class NavigateToTemplateEdit : TemplateEvent

/** The download is done: show the interstitial, then go on (exportAdCallback). */
open class ShowBannerAdForExport : TemplateEvent

/** The template could not be had (no network, failed download or bad archive). */
open class ShowToast : TemplateEvent

object EventsViewModel {
    sealed interface Event : TemplateEvent {
        object FirstFrameFetched : Event
    }
}

/**
 * What the screen does for each effect.
 */
sealed class Message {
    class ShowShareScreen(val file: File? = null) : Message()
    object FirstFrameReceived : Message()
    class VideoFrameData(val progress: Int, val progressMessage: String) : Message()
    class NavigateToEditor(val templateData: Any? = null) : Message()
    object ShowExportAd : Message()
    class ShowToast(@StringRes val message: Int, val duration: Int = Toast.LENGTH_SHORT) : Message()
}

/** Preview screen events without data. */
object FailureEvent : ScrollEvent

object ExportState : ScrollEvent

/**
 * Rounds to [decimals] decimal places, half up.
 */
fun Float.roundTo(decimals: Int): Float =
    BigDecimal(toDouble()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

fun setBannerVisible(fragment: PreviewTemplateFragment, visible: Boolean) = fragment.setBannerVisible(visible)

/**
 * Runs [action] now when the fragment's view is there; otherwise drops it (the screen is gone).
 */
fun runWhenReady(fragment: PreviewTemplateFragment, action: () -> Unit) {
    if (fragment.isViewReady()) action()
}
