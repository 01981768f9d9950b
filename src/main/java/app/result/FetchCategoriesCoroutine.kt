/*
 * Loads the category list and appends it to the view model's state, then starts loading videos. A
 * missing connection, a thrown request and a non-200 or empty reply each end the run with their
 * own effect and leave state untouched.
 */
package app.result

import app.player.ScreenProvider
import category.CategoryItem
import com.google.gson.JsonObject
import com.elvano.videomaker.video_service.is200andBodyNotEmpty
import core.AppContext
import listeners.CategoryClick

class FetchCategoriesCoroutine(
    private val viewModel: ResultViewModel
) {
    suspend operator fun invoke() {
        if (!viewModel.networkChecker.isConnected()) {
            viewModel.emitEffect(ScreenProvider.CategoriesNoInternet)
            return
        }
        val response = try {
            viewModel.videoService.getAllCategory(JsonObject().apply {
                addProperty("app", AppContext.get().packageName)
            })
        } catch (e: Exception) {
            viewModel.emitEffect(ScreenProvider.CategoriesFailed)
            return
        }
        if (response.is200andBodyNotEmpty()) {
            // Items are appended to the existing list rather than replacing it; each click handler
            // gets the raw item, the literal 5 and the view model.
            viewModel.state.value.categories.addAll(response.body()!!.items.map {
                CategoryItem(it.id, it.category, it.imageUrl, CategoryClick(it, 5, viewModel))
            }.toMutableList())
            // Videos load only after categories succeed, so a category failure never triggers a
            // video request.
            viewModel.loadVideos()
        } else {
            viewModel.emitEffect(ScreenProvider.CategoriesResponseError)
        }
    }
}
