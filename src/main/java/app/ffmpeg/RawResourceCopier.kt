/*
 * Copies a raw resource into directory/fileName, creating missing directories first, and returns
 * the byte count.
 */
package app.ffmpeg

import android.content.res.Resources
import java.io.File
import java.io.FileOutputStream

class RawResourceCopier(private val directory : String,
                             private val fileName : String,
                             private val resources : Resources,
                             private val resourceId : Int) {
    fun copyResource() : Long{
        val dir = File(directory)
        dir.mkdirs()
        // use closes both streams even when copying throws; an existing file at that path is
        // truncated.
        return FileOutputStream(directory + "/" + fileName).use { out ->
            resources.openRawResource(resourceId).use { input -> input.copyTo(out) }
        }
    }
}
