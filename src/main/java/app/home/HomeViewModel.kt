package app.home

import app.mvi.ViewEvent
import app.permission.NetworkChecker
import app.prefs2.AddFavoriteUseCase
import app.prefs2.GetFavoritesUseCase
import app.prefs2.RemoveFavoriteUseCase
import app.result.RefreshFavoritesCoroutine
import app.result.ResultViewModel
import app.tooltip.Tooltip1Action
import com.elvano.videomaker.video_service.VideoService
import home.FavoriteIconClicked
import home.HomeOpened
import home.VideosAlreadyLoaded

/**
 * View model of the home screen: the home data logic of [ResultViewModel], reached through the
 * home screen's own events.
 */
class HomeViewModel(
    videoService: VideoService,
    networkChecker: NetworkChecker,
    tooltip1Action: Tooltip1Action,
    addFavorite: AddFavoriteUseCase,
    getFavorites: GetFavoritesUseCase,
    removeFavorite: RemoveFavoriteUseCase
) : ResultViewModel(videoService, networkChecker, tooltip1Action, addFavorite, getFavorites, removeFavorite) {

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            // Categories are fetched once; later openings reload the selected category's templates.
            HomeOpened -> {
                super.handleEvent(RefreshEvent)
                launchInViewModel { RefreshFavoritesCoroutine(this@HomeViewModel)() }
            }

            VideosAlreadyLoaded -> super.handleEvent(ClearStatusEvent)

            // The grid shows the state's templates, so the index picks the template to toggle.
            is FavoriteIconClicked -> state.value.videos.getOrNull(event.index)?.let {
                super.handleEvent(SaveToFavouriteEvent(it.id))
            }

            else -> super.handleEvent(event)
        }
    }
}
