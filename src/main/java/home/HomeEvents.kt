package home

import app.home.HomeEvent

/** The home screen opened, or asked for fresh data (pull to refresh, network back). */
object HomeOpened : HomeEvent

/** The home screen came back with its templates already loaded. */
object VideosAlreadyLoaded : HomeEvent

/** The heart of the thumbnail at [index] in the grid was tapped. */
data class FavoriteIconClicked(val index: Int) : HomeEvent
