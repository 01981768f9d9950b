package downloader

import app.download.DownloadCallback
import java.util.concurrent.TimeUnit

/**
 * One download: URL, timeouts (value [timeout] in the two units), retries, priority, the file to
 * write and the listener. download.FetchRequest is the same builder under its other names.
 */
class DownloadRequestBuilder {
    var link: String = ""
        private set
    var timeout: Int = 5
    var connectTimeoutUnit: TimeUnit = TimeUnit.SECONDS
        private set
    var readTimeoutUnit: TimeUnit = TimeUnit.SECONDS
        private set
    var retryCount: Int = 1
    var priority: Int = 0
    var destinationFilePath: String = ""
    var listener: DownloadCallback? = null

    var connectTimeout: Int
        get() = timeout
        set(value) { timeout = value }

    fun setUrl(url: String) { link = url }

    fun url(url: String) = setUrl(url)

    fun setConnectTimeoutUnit(unit: TimeUnit) { connectTimeoutUnit = unit }

    fun connectTimeoutUnit(unit: TimeUnit) = setConnectTimeoutUnit(unit)

    fun setReadTimeoutUnit(unit: TimeUnit) { readTimeoutUnit = unit }

    fun readTimeoutUnit(unit: TimeUnit) = setReadTimeoutUnit(unit)
}

/**
 * A built request, handed to the manager's b(request).
 */
class DownloadRequest(val builder: DownloadRequestBuilder)
