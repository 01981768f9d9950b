/*
 * ItemState holding image uris; the list's Java type has no wildcard.
 */
package app.photoselector

data class OnImageUpdated(
    val imagesUri: List<@JvmSuppressWildcards Any>
) : ItemState
