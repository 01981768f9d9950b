/*
 * Fetches categories on the IO dispatcher and waits for that to finish, then reads favourites and
 * reduces a non-null result into state.
 */
package app.result

import app.compat.CompatLogger
import domain.UseCases
import favourites.StateUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitFavoritesCoroutine(
    private val viewModel: ResultViewModel,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            FetchCategoriesCoroutine(viewModel)()
        }
        // A failed lookup leaves the state untouched
        runCatching { UseCases.execute(viewModel.getFavoritesUseCase) }.getOrNull()?.let {
            CompatLogger.log("favorites = $it")
            viewModel.reduceState(favourites.StateUpdater(it, 7))
        }
    }
}
