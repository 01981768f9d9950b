package app.home

/** ItemActionLambda's name for the thumbnail adapter. */
typealias VideoThumbAdapter = home.VideosThumbAdapter
