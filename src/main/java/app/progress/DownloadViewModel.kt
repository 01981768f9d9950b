/*
 * Turns view events into screen effects. An InitEvent checks the network, then builds a download
 * request with timeouts, retries and a .zip destination and hands it to the event's manager.
 * ProgressDone emits Finished instead. Progress comes from one lazily created ProgressViewModel,
 * and render exposes the event bus stream.
 */
package app.progress

import app.logging.FetchingLogger
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.mvi.ViewState
import app.permission.NetworkChecker
import app.permission.ProgressViewModel
import app.player.ScreenProvider
import app.player.TemplateDownloadCallback
import downloader.DownloadRequest
import downloader.DownloadRequestBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import java.io.File
import java.util.concurrent.TimeUnit

class DownloadViewModel(
    val fetchingLogger: FetchingLogger,
    val networkChecker: NetworkChecker
) : BaseViewModel<DownloadState, ViewEvent>() {

    var destinationFile: File? = null
    private val stateLazy2: Lazy<ProgressViewModel> = lazy { ProgressViewModel() }
    val _isDownloading = MutableStateFlow(true)

    /**
     * Set as the request's listener, so every download started here reports to this one callback.
     */
    val progressListener = TemplateDownloadCallback(this, 1)

    override fun getInitialState(): DownloadState {
        return DownloadState(
            itemsHome = emptyList(),
            destinationFile = null,
            currentPage = 0
        )
    }

    override fun handleEvent(event: ViewEvent) {
        // Any event that is not a DownloadEvent fails this cast with ClassCastException.
        val downloadEvent = event as DownloadEvent
        when (downloadEvent) {
            is InitEvent -> {
                val downloadUrl = downloadEvent.downloadUrl
                val destinationFilePath = downloadEvent.destination
                val manager = downloadEvent.manager

                val screenProvider = if (!networkChecker.isNetworkAvailable()) {
                    ScreenProvider.NoInternet
                } else {
                    // Downloading is emitted before the request is built, so a failure below is
                    // followed by an Error effect.
                    emitEffect(ScreenProvider.Downloading)
                    try {
                        destinationFile = destinationFilePath
                        val seconds = TimeUnit.SECONDS
                        val request = DownloadRequestBuilder()
                        request.setUrl(downloadUrl)
                        request.timeout = 5
                        request.setConnectTimeoutUnit(seconds)
                        request.setReadTimeoutUnit(seconds)
                        request.retryCount = 3
                        request.priority = 1
                        // A destination of /data/t/pack makes the request write to
                        // /data/t/pack.zip; an existing directory at that path is rejected and
                        // ends as Error.
                        val destinationString = destinationFile?.absolutePath + ".zip"
                        if (File(destinationString).isDirectory) {
                            throw IllegalArgumentException("destinationFilePath cannot be a directory")
                        }
                        request.destinationFilePath = destinationString
                        request.listener = progressListener
                        manager.b(DownloadRequest(request))
                        // Returning skips the effect below, so a successful start emits only
                        // Downloading.
                        return
                    } catch (e: Exception) {
                        ScreenProvider.Error
                    }
                }
                emitEffect(screenProvider)
            }

            is ProgressDone -> emitEffect(ScreenProvider.Finished)
        }
    }

    /**
     * Created on first access, then shared by downloader, progress and the fragment's observers of
     * state2.
     */
    val state2: ProgressViewModel
        get() = stateLazy2.value
    val downloader: ProgressViewModel get() = state2
    val render get() = eventBus.events
    /**
     * Scales the counter down by ten, so a value of 450 becomes 45.
     */
    val progress get() = state2.counter.map { it / 10 }
}
