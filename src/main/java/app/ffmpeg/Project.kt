/*
 * Bundles output size, duration, output path and the inputs (images, static inputs, watermark,
 * filter) into one Serializable value.
 */
package app.ffmpeg

import java.io.Serializable

data class Project(
    val width : Int,
    val height : Int,
    val duration : Double,
    val prefix : MutableList<String>,
    val suffix : MutableList<String>,
    val images : MutableList<ItemCommand>,
    val staticInput : MutableList<ItemCommand> ,
    val waterMark : ItemCommand,
    val filter : Filter,
    val output : String,
    ) : Serializable
