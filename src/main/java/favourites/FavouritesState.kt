/*
 * View state for the favourites screen. videos simply returns favouriteVideos.
 */
package favourites

import app.mvi.ViewState

data class FavouritesState(
    val isLoading: Boolean,
    val favouriteVideos: List<Any>,
    val listOfIds: Set<String>
) : ViewState {
    val videos: List<Any> get() = favouriteVideos

    override fun toString(): String =
        "State(isLoading=$isLoading, favouriteVideos=$favouriteVideos, listOfIds=$listOfIds)"
}
