package listeners

import app.result.ResultViewModel
import com.elvano.videomaker.video_service.CategoryModel

/**
 * Tap on a category chip: reloads the templates of [model]'s category, or of the selected one when
 * the model names none (what CategoryUpdater does; [kind] is its mode).
 */
class CategoryClick(
    private val model: CategoryModel,
    private val kind: Int,
    private val viewModel: ResultViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.loadVideos(model.category ?: viewModel.state.value.selectedCategory, isLoadMore = true)
    }
}
