/*
 * Fetches one page of videos for a category and folds the reply into the view model's state. It
 * checks connectivity directly through ConnectivityManager, then calls getVideosInCategory, and
 * reports each outcome as a screen effect: no internet, a thrown request, a non-200 or empty body,
 * or success. The refresh flag only chooses which success effect is emitted.
 */
package app.result

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.compat.CompatLogger
import app.home.SetVideosStateReducer
import app.player.ScreenProvider
import com.elvano.videomaker.video_service.getVideosInCategory
import com.elvano.videomaker.video_service.is200andBodyNotEmpty
import core.AppContext

class FetchVideosCoroutine(
    private val viewModel: ResultViewModel,
    private val categoryId: String,
    private val page: Int,
    private val refresh: Boolean
) {

    suspend operator fun invoke() {
        val connectivityManager = AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Connected when the active network uses Wi-Fi, cellular or VPN transport
        val connected = try {
            connectivityManager.activeNetwork?.let { network ->
                connectivityManager.getNetworkCapabilities(network)?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                } ?: false
            } ?: false
        } catch (e: Exception) {
            // Any exception while reading network state counts as offline, so the VideosNoInternet
            // path runs instead of a crash.
            false
        }

        if (!connected) {
            viewModel.emitEffect(ScreenProvider.VideosNoInternet)
            return
        }
        val response = try {
            getVideosInCategory(viewModel.videoService, categoryId, page)
        } catch (e: Exception) {
            viewModel.emitEffect(ScreenProvider.VideosFailed)
            return
        }
        if (response.is200andBodyNotEmpty()) {
            // The reducer gets the response, the category id and a literal 1; page is used only to
            // build the request.
            viewModel.reduceState(SetVideosStateReducer(response, categoryId, 1))
            CompatLogger.log("onResponse: $categoryId - vidSizeInCat = ${viewModel.state.value.videos.size}")
            viewModel.emitEffect(if (refresh) ScreenProvider.VideosRefreshed else ScreenProvider.VideosLoaded)
        } else {
            viewModel.emitEffect(ScreenProvider.VideosResponseError)
        }
    }
}
