/*
 * Holds three string lists behind MediaSource; store appends every filter entry, in order, to the
 * caller's list.
 */
package app.ffmpeg

import java.io.Serializable

data class Filter(
    val prefix : ArrayList<String>,
    val suffix : ArrayList<String>,
    val filter : ArrayList<String>) : MediaSource, Serializable{
    override fun store(collection : ArrayList<String>) {
        filter.toCollection(collection)
    }

    override fun getItems(): MutableList<String> = prefix
    override fun getSelected(): MutableList<String> = suffix
}
