/*
 * Selector action holding the chosen index and the item list.
 */
package app.photoselector

internal data class SelectImage(val index: Int, val items: List<Any>) : SelectorAction
