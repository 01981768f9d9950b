/*
 * Flips a video's favourite status: an id absent from the set is saved and a present one removed,
 * with the set updated only after the matching use case returns.
 */
package app.result

import utils.AppUtils

class ToggleFavoriteCoroutine(
    private val favorites: MutableSet<String>,
    private val videoId: String,
    private val viewModel: ResultViewModel,
) {

    suspend operator fun invoke() {
        val isFavorite = videoId in favorites
        if (!isFavorite) {
            AppUtils.runUseCase(viewModel.saveFavouriteUseCase, videoId)
            favorites += videoId
        } else {
            AppUtils.runUseCase(viewModel.removeFromFavouritesUseCase, videoId)
            favorites -= videoId
        }
    }
}
