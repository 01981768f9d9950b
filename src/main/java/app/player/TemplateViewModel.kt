/*
 * Holds the template preview screen. An InitEvent fills the item list and the state, scroll events
 * move the current index, and a failure event emits LOAD_FAILED. Its download callback is built
 * with kind 0, so downloads report back to this view model and check targetDir.
 */
package app.player

import androidx.appcompat.widget.z_2
import androidx.lifecycle.c1_2
import app.logging.FetchingLogger
import app.effects.DownloadEffects
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.mvi.ViewState
import app.permission.NetworkChecker
import app.permission.ProgressViewModel
import app.photoselector.ActionLambda
import app.photoselector.SetStateIndex
import app.tooltip.Tooltip2Action
import com.elvano.videomaker.video_service.VideoModel
import java.io.File
import java.util.ArrayList

class TemplateViewModel(
    @JvmField val fetchingLogger: FetchingLogger,
    @JvmField val networkChecker: NetworkChecker,
    tooltip2Action: Tooltip2Action
) : BaseViewModel<PreviewState, ViewEvent>() {

    @JvmField
    val items: ArrayList<VideoModel> = ArrayList<VideoModel>()

    /**
     * The ProgressViewModel is created on the first getDownloader call.
     */
    @JvmField
    val downloaderLazy: Lazy<Any?> = lazy { ProgressViewModel() }

    @JvmField
    val downloadCallback: TemplateDownloadCallback = TemplateDownloadCallback(this, 0)

    @JvmField
    var manager: z_2? = null

    @JvmField
    var dataDir: File? = null

    @JvmField
    var targetDir: File? = null

    override fun getInitialState(): PreviewState {
        return PreviewState(emptyList(), null, 0)
    }

    override fun handleEvent(event: ViewEvent) {
        // Any event that is not a ScrollEvent fails this cast with ClassCastException.
        val screenEvent = event as ScrollEvent
        if (screenEvent is InitEvent) {
            val (manager2, list, file, position) = screenEvent
            dataDir = file
            items.addAll(list)
            // Each model becomes a VideoItem whose click action is an ActionLambda bound to this
            // view model and that model.
            val itemList: MutableList<VideoItem> = ArrayList<VideoItem>()
            for (model in list) {
                itemList.add(VideoItem(model, ActionLambda(this, 2, model)))
            }
            // The state update takes the starting position together with the new items, and
            // manager is stored afterwards.
            reduceState(StateUpdater(position, itemList))
            manager = manager2
            return
        }
        if (screenEvent is OnScrolled) {
            reduceState(SetStateIndex(screenEvent.position, 1))
        } else if (screenEvent is FailureEvent) {
            emitEffect(DownloadEffects.LOAD_FAILED)
        }
    }

    fun getDownloader(): ProgressViewModel {
        return downloaderLazy.value as ProgressViewModel
    }
}
