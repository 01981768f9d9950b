package app.rendering

import app.mvi.ViewEvent
import app.mvi.ViewState

/** Requests the export view model handles. */
internal sealed interface ExportEvent : ViewEvent

/** The render request is the screen's InitState (same fields). */
internal typealias RenderRequestEvent = InitState

/** Stops the running ffmpeg execution. */
internal object CancelExportEvent : ExportEvent

/** The export screen keeps no view state of its own; progress and results travel apart. */
internal class ExportState : ViewState

/** The render view model of the rendering screen is the export view model. */
internal typealias RenderViewModel = ExportViewModel
