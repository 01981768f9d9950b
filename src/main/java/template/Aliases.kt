package template

/** The preview screen's names for the app.player types. */
typealias TemplateAdapter = app.player.PreviewTemplateAdapter

typealias LoadTemplatesEvent = app.player.InitEvent

typealias TemplateState = app.player.PreviewState
