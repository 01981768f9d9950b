/*
 * Describes one media input by name, size, type and source path; store adds just the source to the
 * caller's list.
 */
package app.ffmpeg

import java.io.Serializable

data class ItemCommand(
    val name : String,
    val width: Int,
    val height: Int,
    val prefix: MutableList<String>,
    val suffix : MutableList<String>,
    val type : MediaType,
    val source : String) : MediaSource, Serializable {
    /**
     * Shallow copy: the prefix and suffix lists stay shared with the original.
     */
    fun copyWithSource(source: String) : ItemCommand {
        return copy(source = source)
    }

    override fun store(collection : ArrayList<String>) {
        collection.add(source)
    }

    override fun getItems(): MutableList<String> = prefix
    override fun getSelected(): MutableList<String> = suffix
}
