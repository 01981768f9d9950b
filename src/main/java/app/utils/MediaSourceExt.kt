package app.utils

import app.ffmpeg.MediaSource

/** Appends one ffmpeg input or filter: its args before, its own entries, its args after. */
fun MutableList<String>.addSource(source: MediaSource) {
    addAll(source.items)
    val body = ArrayList<String>()
    source.store(body)
    addAll(body)
    addAll(source.selected)
}
