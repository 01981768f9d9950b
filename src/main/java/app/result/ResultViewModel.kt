/*
 * Drives the result screen with HomeState and HomeEvent. handleEvent maps each event either to a
 * screen effect or to a coroutine launched through launchInViewModel, and loadVideos starts
 * fetching a category page in the same way. Each coroutine class receives this view model and
 * works on its public fields, which hold the loaded videos, the favourite set and the categories
 * alongside the injected use cases. errors exposes only the HomeError events of the shared event
 * bus.
 */
package app.result

import app.effect.ScreenEffect
import app.home.ClearStatusEvent
import app.home.HomeEvent
import app.home.HomeState
import app.home.LoadFavoritesEvent
import app.home.OpenHint
import app.home.RefreshEvent
import app.home.RetryEvent
import app.home.SaveToFavouriteEvent
import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.mvi.ViewState
import app.permission.NetworkChecker
import app.prefs2.AddFavoriteUseCase
import app.prefs2.GetFavoritesUseCase
import app.prefs2.RemoveFavoriteUseCase
import app.tooltip.Tooltip1Action
import com.elvano.videomaker.video_service.VideoService
import favourites.StateUpdater
import kotlinx.coroutines.flow.filterIsInstance
import category.CategoryItem
import com.elvano.videomaker.video_service.VideoModel

open class ResultViewModel(
    val videoService: VideoService,
    val networkChecker: NetworkChecker,
    tooltip1Action: Tooltip1Action,
    addFavorite: AddFavoriteUseCase,
    getFavorites: GetFavoritesUseCase,
    removeFavorite: RemoveFavoriteUseCase
) : BaseViewModel<HomeState, ViewEvent>() {
    val bindViewUseCase = tooltip1Action
    val saveFavouriteUseCase = addFavorite
    val getFavoritesUseCase = getFavorites
    val removeFromFavouritesUseCase = removeFavorite
    var videos: List<VideoModel> = emptyList()
    var favourites: Set<String> = emptySet()
    var categories: List<CategoryItem> = emptyList()
    /**
     * As a getter, each read builds a new filtered flow over eventBus.events.
     */
    val errors get() = eventBus.events.filterIsInstance<app.home.HomeError>()

    override fun getInitialState(): HomeState = HomeState()

    override fun handleEvent(event: ViewEvent) {
        // The cast throws ClassCastException for any ViewEvent that is not a HomeEvent.
        when (val homeEvent = event as HomeEvent) {
            RetryEvent -> setEffect(ScreenEffect.RETRY)
            is SaveToFavouriteEvent -> {
                val currentState = state.value as HomeState
                // toMutableSet makes a new set, so the HomeState object is left unchanged. The one
                // copy goes to both ToggleFavoriteCoroutine and StateUpdater, so both work on the
                // same set.
                val currentFavourites = currentState.favourites.toMutableSet()

                launchInViewModel { ToggleFavoriteCoroutine(currentFavourites, homeEvent.videoId, this@ResultViewModel)() }
                reduceState(StateUpdater(currentFavourites, 8))
                launchInViewModel { RefreshFavoritesCoroutine(this@ResultViewModel)() }
            }

            LoadFavoritesEvent -> launchInViewModel { InitFavoritesCoroutine(this@ResultViewModel)() }
            RefreshEvent -> launchInViewModel { LoadCategoriesIfEmptyCoroutine(this@ResultViewModel)() }
            // Accepted and ignored on this screen.
            ClearStatusEvent -> {}

            is OpenHint -> {
                launchInViewModel { BindViewCoroutine(this@ResultViewModel, homeEvent.viewLifecycleOwner, homeEvent.target)() }
            }
        }
    }

    /**
     * Called with no arguments, it fetches page 1 of the category selected in the current state,
     * with isLoadMore false.
     */
    fun loadVideos(
        category: String = (state.value as HomeState).selectedCategory,
        page: Int = 1,
        isLoadMore: Boolean = false
    ) {
        launchInViewModel { FetchVideosCoroutine(this@ResultViewModel, category, page, isLoadMore)() }
    }
}
