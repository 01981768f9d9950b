package app.ffmpeg

import java.io.File

/**
 * Output paths of one template's editing session: videos go to
 * <dataDir>/<appName>/<templateName>/, cached files to <dataDir>/cache/<templateName>/. Every call
 * gives a new file name (time + counter); the folders are created.
 */
class OutputPathCreator(
    private val dataDirPath: String,
    private val appName: String,
    private val templateName: String
) {
    private var counter = 0

    @Synchronized
    fun createOutputPath(type: CacheType): String {
        val (folder, prefix, extension) = when (type) {
            CacheType.VIDEO -> Triple(File(File(dataDirPath, appName), templateName), "video", "mp4")
            CacheType.CACHE_IMAGE -> Triple(File(File(dataDirPath, "cache"), templateName), "image", "jpg")
            CacheType.CACHE_VIDEO -> Triple(File(File(dataDirPath, "cache"), templateName), "video", "mp4")
        }
        folder.mkdirs()
        counter++
        return File(folder, "${prefix}_${System.currentTimeMillis()}_$counter.$extension").absolutePath
    }
}
