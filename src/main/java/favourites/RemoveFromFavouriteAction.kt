/*
 * Event that asks to remove one favourite by id.
 */
package favourites

data class RemoveFromFavouriteAction(val id: String) : ExportEvent {
    override fun toString(): String = "RemoveFromFavourite(id=$id)"
}
