package app.home

import app.mvi.ViewState
import category.CategoryItem
import com.elvano.videomaker.video_service.VideoModel

/**
 * State of the home grid: the server's categories, the templates of the selected category and the
 * ids of the favourite templates.
 */
data class HomeState(
    @JvmField val favourites: Set<String> = emptySet(),
    @JvmField val categories: MutableList<CategoryItem> = mutableListOf(),
    @JvmField val videos: List<VideoModel> = emptyList(),
    @JvmField val chosenCategory: String? = null,
) : ViewState {

    /**
     * The category whose templates are asked for: the one last loaded, else the first category
     * the server listed, else empty while no category is known.
     */
    val selectedCategory: String
        get() = chosenCategory ?: categories.firstOrNull()?.title ?: ""
}
