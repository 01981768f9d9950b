/*
 * Renders a project with FFmpeg, then copies the result into the shared Movies collection through
 * MediaStore. FFmpeg runs asynchronously on the IO dispatcher with a progress callback registered,
 * and a non-zero return code throws. The copy uses a pending entry on Q and later, and a directly
 * created file before that. Each save failure sets hasError and puts a message in output, which
 * reaches the view model together with start, error and finish effects.
 */
package app.rendering

import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import app.analytics.AnalyticsLogger
import app.editor.EditorSession
import app.editor.RenderFinishedState
import app.ffmpeg.Project
import app.gallery.hasError
import app.logging.ErrorLogger
import app.progress.RenderProgressCallback
import app.renderstate.RenderStates
import app.utils.addSource
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun saveVideoJob(
    viewModel: ExportViewModel,
    project: Project,
    fileDirectory: File,
    renderQuality: String,
    watermark: Boolean,
) {
    val analytics = AnalyticsLogger
    analytics.logEvent("RENDER_STARTED")
    analytics.logEvent("TEMPLATE_EXPORTED_" + EditorSession.templateId)
    viewModel emitEffect RenderStates.STARTED

    // Arguments go in this order: prefix, every image and static input, watermark, filter, then
    // the suffix with the quality, and the output path last, since FFmpeg takes the final bare
    // argument as its output.
    val suffix = mutableListOf<String>()
    val watermarkName = if (watermark) {
        "watermark.gif"
    } else {
        "watermark_blank.gif"
    }
    // The suffix is copied into a new list before index 3 is set, so the caller's list is
    // unchanged; a suffix with fewer than four entries throws IndexOutOfBoundsException.
    val newProject = project.copy(
        suffix = project.suffix.toMutableList()
            .also { it[3] = renderQuality },
        waterMark = o3_2.S("${viewModel.dataDirectory}/$watermarkName", watermarkName),
        output = "$fileDirectory/preview/video.mp4",
    )
    suffix.addAll(newProject.prefix)
    newProject.images.forEach(suffix::addSource)
    newProject.staticInput.forEach(suffix::addSource)
    suffix.addSource(newProject.waterMark)
    suffix.addSource(newProject.filter)
    suffix.addAll(newProject.suffix)
    suffix.add(newProject.output)

    fileDirectory.absolutePath.let {
        viewModel.outputPath = newProject.output
        viewModel.fileDirectoryPath = it
    }

    // The output goes into preview, which has to exist before FFmpeg writes there.
    File(fileDirectory, "preview").mkdirs()
    val progressCallback = RenderProgressCallback(newProject, 4, viewModel)
    val rc = withContext(Dispatchers.IO) {
        Config.enableStatisticsCallback(progressCallback)
        // suspendCoroutine turns the completion callback into a return value: the coroutine
        // resumes with the return code once FFmpeg ends.
        suspendCoroutine<Int> { continuation ->
            FFmpeg.executeAsync(suffix.toTypedArray()) { _, returnCode ->
                continuation.resume(returnCode)
            }
        }
            // The callback holds the view model, so it goes when the run has ended.
            .also { Config.enableStatisticsCallback(null) }
    }
    // A non-zero code (failure, or 255 after a cancel) is reported and ends the job: nothing is
    // copied, and the caller turns the exception into the error effect.
    if (rc != 0) {
        ErrorLogger.log("Error $rc", null)
        throw IOException("ffmpeg ended with $rc")
    }

    val input = newProject.output
    // The app name becomes the Movies subfolder, and the formatted save time plus .mp4 becomes the
    // file name.
    val name = MagicApp.instance.getString(R.string.app_name)
    val saveDate = System.currentTimeMillis()
    val fileName = viewModel.dateFormat.format(saveDate) + ".mp4"

    lateinit var output: String
    val resolver = viewModel.contentResolver
    // hasError is shared state, so it is reset here to keep a failure from an earlier save from
    // carrying over.
    hasError = false
    // Q and later use a relative path on the primary external volume; older versions need a real
    // file under the public Movies folder, whose path is stored in DATA.
    val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }
    val movies = android.os.Environment.getExternalStoragePublicDirectory(
        android.os.Environment.DIRECTORY_MOVIES
    )
    val values = ContentValues().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/$name/")
            put(MediaStore.Video.Media.TITLE, fileName)
            // Keep the entry hidden until the copy has finished.
            put(MediaStore.Video.Media.IS_PENDING, 1)
            output = File("$movies/$name/$fileName").absolutePath
        } else {
            val imageDir = File("$movies/$name")
            imageDir.mkdirs()
            val image = File(imageDir, fileName)

            // A createNewFile failure is logged and flagged but does not stop the insert below.
            try {
                image.createNewFile()
            } catch (ioException: IOException) {
                hasError = true
                AnalyticsLogger.logEvent("Add to gallery error. CreateNewFile failed. reason: ${ioException.message}")
                Log.e("createNewFile", "CreateNewFile failed. reason: ${ioException.message}")
            }
            put(MediaStore.Video.Media.DATA, image.absolutePath)
            output = image.absolutePath
        }
        put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
    }

    // Copy the rendered file into the shared Movies collection.
    try {
        val uri = resolver.insert(contentUri, values)
        if (uri == null) {
            // A null insert saves nothing: an error, with an empty message.
            output = ""
            hasError = true
        } else {
            viewModel.videoUri = uri.toString()
            resolver.openFileDescriptor(uri, "w")?.use { pfd ->
                val stream = FileOutputStream(pfd.fileDescriptor)
                FileInputStream(input).use { it.copyTo(stream) }
                // values is cleared so that the update changes only IS_PENDING, which makes the
                // entry visible.
                values.clear()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Video.Media.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)
                }
            }
        }
    } catch (securityException: SecurityException) {
        hasError = true
        output = "SecurityException. reason: ${securityException.message}"
    } catch (illegalArgumentException: IllegalArgumentException) {
        hasError = true
        output = "IllegalArgumentException. reason: ${illegalArgumentException.message}"
    } catch (fileNotFoundException: FileNotFoundException) {
        hasError = true
        output = "FileNotFoundException. reason: ${fileNotFoundException.message}"
    } catch (ioException: IOException) {
        hasError = true
        output = "No space left on device"
    }

    // Both fields get the same value: the saved path on success, or the error text after a
    // failure.
    viewModel.errorMessage = output
    viewModel.videoPath = output

    if (hasError) {
        viewModel emitEffect ErrorState(viewModel.errorMessage)
    } else {
        // A finished video: the unlock reminder push (UserPresentListener) reads this time.
        MagicApp.instance.getSharedPreferences("preferences", android.content.Context.MODE_PRIVATE).edit()
            .putLong("LAST_VIDEO_DONE_KEY", System.currentTimeMillis()).apply()
    }
    // Sent whether or not the save failed, and after any error effect.
    viewModel emitEffect RenderFinishedState(newProject, 1)
}
