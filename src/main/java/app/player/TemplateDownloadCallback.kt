/*
 * Serves both template download screens with one callback: kind 0 selects the TemplateViewModel
 * branch and any other value selects the DownloadViewModel branch. onStarted submits a start job
 * to the view model's downloader and stamps the fetching logger's start time, and onProgress
 * passes a percentage to the downloader. onDownloaded logs the download time, extracts the archive
 * into the target folder's parent, logs the extraction time and resumes the downloader. The start
 * time is reset right after the download timing is logged. Extraction failures go through
 * onFailed, which emits an effect only for kind 0.
 */
package app.player

import app.analytics.FetchTiming
import app.compat.Logger
import app.download.DownloadCallback
import app.effects.DownloadEffects
import app.mvi.BaseViewModel
import app.progress.DownloadStartJob
import app.progress.DownloadViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class TemplateDownloadCallback(@JvmField val owner: BaseViewModel<*, *>, @JvmField val kind: Int) : DownloadCallback {

    override fun onStarted() {
        when (kind) {
            0 -> {
                val templateViewModel = owner as TemplateViewModel
                templateViewModel.getDownloader().execute(TemplateStartJob(templateViewModel, null))
                templateViewModel.fetchingLogger.startTime = System.currentTimeMillis()
            }
            else -> {
                val downloadViewModel = owner as DownloadViewModel
                downloadViewModel.downloader.execute(DownloadStartJob(downloadViewModel, null))
                downloadViewModel.fetchingLogger.startTime = System.currentTimeMillis()
            }
        }
    }

    override fun onProgress(downloaded: Long, length: Long) {
        when (kind) {
            0 -> {
                // Integer percentage: 512 of 2048 bytes gives 512 * 100 / 2048 = 25, and
                // multiplying first stops downloaded / length from truncating to 0 for any partial
                // download.
                val progress = (downloaded * 100 / length).toInt()
                val templateViewModel = owner as TemplateViewModel
                templateViewModel.getDownloader().progress = progress
            }
            else -> {
                val progress2 = (downloaded * 100 / length).toInt()
                val downloadViewModel = owner as DownloadViewModel
                downloadViewModel.downloader.progress = progress2
                Logger.debug("onProgress: $progress2")
            }
        }
    }

    /**
     * Cancellation changes neither view model.
     */
    override fun onCancelled() {
    }

    override fun onDownloaded(filePath: String) {
        val unZippedTime = FetchTiming.TEMPLATE_UNZIP_TIME_
        val downloadTime = FetchTiming.TEMPLATE_DOWNLOAD_TIME_

        when (kind) {
            0 -> {
                val templateViewModel = owner as TemplateViewModel
                templateViewModel.fetchingLogger.logTiming(downloadTime)
                templateViewModel.fetchingLogger.startTime = System.currentTimeMillis()
                // A bad archive, or one without the template's folder, is removed and reported as
                // a failed download.
                if (templateViewModel.targetDir?.parentFile?.let { parentFile ->
                    unzip(File(filePath), parentFile)
                } != true || templateViewModel.targetDir?.isDirectory != true) {
                    templateViewModel.targetDir?.deleteRecursively()
                    return onFailed("unzip failed")
                }
                templateViewModel.fetchingLogger.logTiming(unZippedTime)

                templateViewModel.getDownloader().resume()
            }
            else -> {
                val downloadViewModel = owner as DownloadViewModel
                // The downloading flag is cleared before extraction, so it is already false if the
                // unzip fails.
                downloadViewModel._isDownloading.value = false
                downloadViewModel.fetchingLogger.logTiming(downloadTime)
                downloadViewModel.fetchingLogger.startTime = System.currentTimeMillis()
                // Here the unzip result is ignored, and success is judged only by whether the
                // destination folder exists afterwards.
                downloadViewModel.destinationFile?.parentFile?.let { parentFile ->
                    unzip(File(filePath), parentFile)
                }
                // A broken archive leaves no template folder: the screen stays, not opening the photo
                // selector on a missing folder.
                if (downloadViewModel.destinationFile?.isDirectory != true) return onFailed("unzip failed")
                downloadViewModel.fetchingLogger.logTiming(unZippedTime)

                downloadViewModel.downloader.resume()
            }
        }
    }

    /**
     * Extracts every entry of zipFile under targetDirectory and returns true, deleting the archive
     * only on success; any exception returns false, including an empty archive or an entry outside
     * the target.
     */
    private fun unzip(zipFile: File, targetDirectory: File): Boolean {
        try {
            ZipInputStream(FileInputStream(zipFile)).use { zipInputStream ->
                var zipEntry: ZipEntry?
                var entries = 0
                while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                    // zipEntry is non-null here because the loop condition just checked it.
                    val file = File(targetDirectory, zipEntry!!.name)
                    val dir = if (zipEntry!!.isDirectory) file else file.parentFile

                    // An entry such as ../x resolves outside targetDirectory and aborts
                    // extraction, and files already written are left in place.
                    if (!file.canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) {
                        throw SecurityException("No canonical path")
                    }

                    // For a file entry this creates its parent folders, so archives without
                    // explicit directory entries still extract.
                    dir?.mkdirs()
                    entries++

                    if (!zipEntry!!.isDirectory) {
                        // copyTo stops at the end of the current entry, because ZipInputStream
                        // reports end of stream per entry.
                        FileOutputStream(file).use { fos ->
                            zipInputStream.copyTo(fos)
                        }
                    }
                }
                // A file that is no zip archive reads as one without entries.
                if (entries == 0) throw java.util.zip.ZipException("no entries")
            }
            // Deletion runs after use has closed the stream.
            zipFile.delete()
            return true
        } catch (e: Exception) {
            // an extraction failure keeps the zip file and is reported to the caller
            return false
        }
    }

    /**
     * Any kind other than 0 ignores the failure, leaving the DownloadViewModel screen as it is.
     */
    override fun onFailed(errMsg: String) {
        when (kind) {
            0 -> {
                val templateViewModel = owner as TemplateViewModel
                templateViewModel.emitEffect(DownloadEffects.DOWNLOAD_FAILED)
            }
            else -> {}
        }
    }
}
