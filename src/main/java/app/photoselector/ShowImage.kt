/*
 * Selector action carrying the items and their gallery entries to show.
 */
package app.photoselector

data class ShowImage(val items: List<Any>, val galleryItems: List<GalleryItem>) : SelectorAction
