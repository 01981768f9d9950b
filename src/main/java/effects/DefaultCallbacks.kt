package effects

import app.player.NavigateToTemplateEdit
import app.player.PreviewState
import app.player.ShowToast

/** Effects of the "use now" action (ActionLambda kind 2). */
sealed interface DefaultCallbacks {
    /** The template is already on the device. */
    object TEMPLATE_READY : NavigateToTemplateEdit(), DefaultCallbacks

    /** The download was queued: show the download dialog at 0%. */
    object DOWNLOAD_STARTED : PreviewState.VideoFrameData(0, ""), DefaultCallbacks
    object NO_INTERNET : ShowToast(), DefaultCallbacks
    object DOWNLOAD_FAILED : ShowToast(), DefaultCallbacks

    /** The photo selector could not read the template folder (python.json missing or broken). */
    object WRONG_TEMPLATE : DefaultCallbacks
}
