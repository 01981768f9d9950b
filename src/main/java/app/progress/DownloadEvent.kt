package app.progress

import app.mvi.ViewEvent

/** Events of the download screen. */
sealed interface DownloadEvent : ViewEvent

object ProgressDone : DownloadEvent
