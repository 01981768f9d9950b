package listeners

import app.result.CategoryUpdater
import app.result.ResultViewModel
import com.elvano.videomaker.video_service.CategoryModel

/**
 * Tap on a category chip: reloads the templates of [model]'s category in the view model's scope
 * (CategoryUpdater with the given [kind]).
 */
class CategoryClick(
    private val model: CategoryModel,
    private val kind: Int,
    private val viewModel: ResultViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.launchInViewModel {
            CategoryUpdater(viewModel, kind, model, null).invoke(null)
        }
    }
}
