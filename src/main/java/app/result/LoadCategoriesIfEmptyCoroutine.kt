/*
 * Fetches categories on the IO dispatcher only when state holds none; otherwise it goes straight
 * to loading more videos.
 */
package app.result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCategoriesIfEmptyCoroutine(
    private val viewModel: ResultViewModel
) {

    suspend operator fun invoke() {
        if (viewModel.state.value.categories.isEmpty()) {
            withContext(Dispatchers.IO) {
                FetchCategoriesCoroutine(viewModel)()
            }
        } else {
            viewModel.loadVideos(isLoadMore = true)
        }
    }
}
