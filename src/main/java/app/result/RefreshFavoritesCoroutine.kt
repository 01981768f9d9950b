/*
 * Re-reads favourites and reduces them into state; a thrown error or null result leaves state as
 * it is.
 */
package app.result

import app.compat.CompatLogger
import domain.UseCases
import favourites.StateUpdater

class RefreshFavoritesCoroutine(private val viewModel: ResultViewModel) {
    suspend operator fun invoke() {
        runCatching { UseCases.execute(viewModel.getFavoritesUseCase) }.getOrNull()?.let {
            CompatLogger.log("favorites = $it")
            viewModel.reduceState(favourites.StateUpdater(it, 9))
        }
    }
}
