package app.download

/**
 * Listener of one download request; called on the download thread.
 */
interface DownloadCallback {
    fun onStarted()
    fun onProgress(downloaded: Long, length: Long)
    fun onCancelled()
    fun onDownloaded(filePath: String)
    fun onFailed(errMsg: String)
}
