package app.photoselector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ffmpeg.BitmapScaler
import app.ffmpeg.ItemCommand

/**
 * Scales one image at path to the slot's width and height and writes the result into cacheDir.
 */
class CacheImageJob(
    val path: String,
    val image: ItemCommand,
    val cacheDir: String
) {
    suspend fun run() {
        // The scaling runs on the IO dispatcher, not the caller's context.
        withContext(Dispatchers.IO) {
            BitmapScaler(
                path,
                image.width,
                image.height,
                cacheDir
            ).scale()
        }
    }
}
