/*
 * Loads favourite templates for display and removes them on request. Opening the screen reads the
 * stored ids, and load searches the server's categories page by page for those ids; the state then
 * lists the matches in stored order. A heart tap maps the grid index to a template id, which is
 * removed from storage and then from both the list and the id set.
 */
package favourites

import app.mvi.BaseViewModel
import app.mvi.ViewEvent
import app.permission.NetworkChecker
import app.prefs2.AddFavoriteUseCase
import app.prefs2.GetFavoritesUseCase
import app.prefs2.RemoveFavoriteUseCase
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.video_service.VideoModel
import com.elvano.videomaker.video_service.VideoService
import com.elvano.videomaker.video_service.getVideosInCategory
import com.elvano.videomaker.video_service.is200andBodyNotEmpty
import com.google.gson.JsonObject
import favorites.ClickFavoriteIcon
import favorites.SetUiBasedOnVideoSource

/**
 * Favourites screen: the stored favourite ids (prefs FAVORITES_IDS) matched against the server's
 * templates, in the order they were added; the heart takes one out.
 */
class FavoritesViewModel(
    val networkChecker: NetworkChecker,
    val videoService: VideoService,
    val removeFavorite: RemoveFavoriteUseCase,
    val addFavorite: AddFavoriteUseCase,
    val getFavorites: GetFavoritesUseCase,
) : BaseViewModel<FavouritesState, ViewEvent>() {

    override fun getInitialState() = FavouritesState(true, emptyList(), emptySet())

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is SetUiBasedOnVideoSource -> launchInViewModel {
                // toSet drops duplicate ids and keeps the stored order.
                handleEvent(InitAction(getFavorites.execute(Unit) {}.toSet()))
            }
            is InitAction -> launchInViewModel { load(event.favourites) }
            is ClickFavoriteIcon -> (state.value.favouriteVideos.getOrNull(event.index) as? VideoModel)?.let {
                // An index past the end of the list gives null, so a stale tap does nothing.
                handleEvent(RemoveFromFavouriteAction(it.id))
            }
            is RemoveFromFavouriteAction -> launchInViewModel {
                removeFavorite.execute(event.id) {}
                // The state changes only after the stored removal returns.
                reduceState { s ->
                    s.copy(
                        favouriteVideos = s.favouriteVideos.filterNot { (it as VideoModel).id == event.id },
                        listOfIds = s.listOfIds - event.id
                    )
                }
            }
        }
    }

    private suspend fun load(ids: Set<String>) {
        val found = LinkedHashMap<String, VideoModel>()
        // With no ids or no connection, no request is made and the list ends up empty.
        if (ids.isNotEmpty() && networkChecker.isConnected()) {
            runCatching {
                val body = JsonObject().apply { addProperty("app", MagicApp.instance.applicationContext.packageName) }
                val categories = videoService.getAllCategory(body).takeIf { it.is200andBodyNotEmpty() }?.body()?.items.orEmpty()
                for (category in categories) {
                    var page = 1
                    // found is shared by all categories, so once every id is found, later
                    // categories fetch no pages. Each category stops after MAX_PAGES pages or at
                    // its first empty or failed page.
                    while (found.size < ids.size && page <= MAX_PAGES) {
                        val response = getVideosInCategory(videoService, category.category ?: category.id, page)
                        val items = response.takeIf { it.is200andBodyNotEmpty() }?.body()?.items.orEmpty()
                        if (items.isEmpty()) break
                        items.filter { it.id in ids }.forEach { found[it.id] = it }
                        page++
                    }
                }
            }
        }
        // Ids not found on the server drop out of the list but stay in listOfIds.
        reduceState { it.copy(isLoading = false, favouriteVideos = ids.mapNotNull { id -> found[id] }, listOfIds = ids) }
    }

    private companion object {
        const val MAX_PAGES = 50
    }
}
