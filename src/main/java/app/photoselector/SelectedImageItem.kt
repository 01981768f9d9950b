/*
 * Pairs a slot's item with its flags and tap callbacks.
 */
package app.photoselector

import app.ffmpeg.ItemCommand

data class SelectedImageItem(
    val item: ItemCommand,
    val selected: Boolean,
    val customized: Boolean,
    val onReset: () -> Any,
    val onClick: () -> Any
)
