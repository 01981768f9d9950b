package app.player

/** The job run when the template is downloaded and unzipped. */
typealias TemplateStartJob = RefreshPlaylistContinuation
