package favorites

import app.mvi.VideoSource
import favourites.ExportEvent

/** Heart tapped on the favourites grid item at [index]. */
data class ClickFavoriteIcon(val index: Int) : ExportEvent

/** The favourites screen opened from [source]: load the favourite templates. */
data class SetUiBasedOnVideoSource(val source: VideoSource) : ExportEvent
