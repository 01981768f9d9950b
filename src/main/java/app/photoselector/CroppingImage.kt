/*
 * Selector action pairing an image to crop with its index.
 */
package app.photoselector

internal data class CroppingImage(val index: Int, val imageToCrop: ImageToCrop) : SelectorAction
