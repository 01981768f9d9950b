package saved

/** The saved-video screen's name for the share row adapter. */
typealias ShareAdapter = app.result.ResultAdapter
