/*
 * Selector action carrying the list of images to crop.
 */
package app.photoselector

data class CropImageList(val images: List<Any>) : SelectorAction
