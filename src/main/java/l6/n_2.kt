package l6

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * HTTP downloader of the download manager: fetches one URL into a file, reporting the bytes read.
 * [client] is an optional connection factory; null means plain HttpURLConnection.
 */
class n_2(private val client: ((URL) -> HttpURLConnection)?) {

    /**
     * Downloads [url] into [target]; [onProgress] gets (bytes so far, content length or -1).
     */
    @Throws(IOException::class)
    fun download(
        url: String,
        target: File,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        onProgress: (Long, Long) -> Unit
    ) {
        val connection = client?.invoke(URL(url)) ?: (URL(url).openConnection() as HttpURLConnection)
        connection.connectTimeout = connectTimeoutMs
        connection.readTimeout = readTimeoutMs
        connection.instanceFollowRedirects = true
        try {
            val code = connection.responseCode
            if (code !in 200..299) throw IOException("HTTP $code for $url")
            val length = connection.contentLengthLong
            target.parentFile?.mkdirs()
            connection.inputStream.use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var total = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        total += read
                        onProgress(total, length)
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val BUFFER_SIZE = 16 * 1024

        fun millis(value: Long, unit: TimeUnit): Int = unit.toMillis(value).toInt()
    }
}

typealias Downloader = n_2
