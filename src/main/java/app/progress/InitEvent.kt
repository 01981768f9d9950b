/*
 * Carries the download inputs; handleEvent reads only downloadUrl, destination and manager.
 */
package app.progress

import androidx.appcompat.widget.z_2
import java.io.File

data class InitEvent(
    val manager: z_2,
    val items: List<Any>,
    val dataDir: File,
    val position: Int,
    val downloadUrl: String,
    val destination: File
) : DownloadEvent
