package favourites

/**
 * Whether the favourites list is empty.
 */
data class FavouritesStatus(val empty: Boolean)
