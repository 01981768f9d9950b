package favourites

import app.mvi.ViewEvent

/** Events of the favourites screen. */
interface ExportEvent : ViewEvent
