package app.progress

/** The download screen's name for its start event. */
typealias DownloadDetails = InitEvent
