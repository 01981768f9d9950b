package app.effects

import app.player.ShowBannerAdForExport
import app.player.ShowToast

/** Download failures of the preview screen. */
sealed interface DownloadEffects {
    object DOWNLOAD_FAILED : ShowToast(), DownloadEffects
    object LOAD_FAILED : ShowToast(), DownloadEffects
}

/** Emitted when the downloaded template has been unzipped and set as the destination. */
sealed interface DefaultCallbacks {
    object TEMPLATE_READY : ShowBannerAdForExport(), DefaultCallbacks
}
