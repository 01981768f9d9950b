/*
 * Wraps each queued request in a Task, which the fixed-size pool takes from a priority queue. A
 * Task's run method drives the retry loop: it writes to a .part file beside the destination and
 * moves that file into place on success. The started, downloaded and failed callbacks run on the
 * pool thread that handles the task.
 */
package androidx.appcompat.widget

import downloader.DownloadRequest
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import l6.n_2
import n1.r_2

/**
 * Download manager: runs queued requests on a pool of builder.b threads (higher priority first),
 * retrying each up to its retry count. The file is written next to its destination and renamed
 * when complete; the listener hears started, progress, then downloaded or failed.
 */
class z_2(builder: r_2) {
    private val downloader: n_2 = builder.d ?: n_2(null)
    /**
     * Increasing submission numbers break priority ties, so requests of equal priority run in the
     * order they were queued.
     */
    private val sequence = AtomicLong()
    /**
     * Core and maximum size are both builder.b, raised to 1 if lower. A new thread takes a task
     * directly while the pool is below core size, so the queue only orders tasks that are waiting
     * for a free thread.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(
        builder.b.coerceAtLeast(1), builder.b.coerceAtLeast(1), 0L, TimeUnit.MILLISECONDS,
        PriorityBlockingQueue<Runnable>()
    )

    /**
     * Queues [request]; returns at once.
     */
    fun b(request: DownloadRequest) {
        executor.execute(Task(request, sequence.incrementAndGet()))
    }

    private inner class Task(val request: DownloadRequest, val order: Long) : Runnable, Comparable<Task> {
        override fun compareTo(other: Task): Int {
            // The arguments are swapped so that higher priority sorts first. With this at 5 and
            // other at 1, comparing 1 to 5 gives a negative result, so this task runs first.
            val byPriority = other.request.builder.priority.compareTo(request.builder.priority)
            return if (byPriority != 0) byPriority else order.compareTo(other.order)
        }

        override fun run() {
            val spec = request.builder
            val listener = spec.listener
            val target = File(spec.destinationFilePath)
            val partial = File(target.path + ".part")
            listener?.onStarted()
            var lastError: Exception? = null
            // The range is inclusive, so a retry count of 2 gives three attempts and a negative
            // count still gives one.
            for (attempt in 0..spec.retryCount.coerceAtLeast(0)) {
                try {
                    downloader.download(
                        spec.link, partial,
                        n_2.millis(spec.timeout.toLong(), spec.connectTimeoutUnit),
                        n_2.millis(READ_TIMEOUT, spec.readTimeoutUnit)
                    ) { done, length -> if (length > 0) listener?.onProgress(done, length) }
                    // An existing destination is deleted before the rename; if the rename still
                    // fails, the thrown IOException makes this a failed attempt like any other.
                    if (target.exists()) target.delete()
                    if (!partial.renameTo(target)) throw java.io.IOException("cannot write $target")
                    listener?.onDownloaded(target.absolutePath)
                    return
                } catch (e: Exception) {
                    lastError = e
                    // The partial file is deleted after each failure, so the next attempt starts
                    // without it.
                    partial.delete()
                }
            }
            // This is reached only after every attempt has failed, and it reports the last error's
            // message.
            listener?.onFailed(lastError?.message ?: "download failed")
        }
    }

    private companion object {
        const val READ_TIMEOUT = 20L
    }
}
