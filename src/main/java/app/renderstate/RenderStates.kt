package app.renderstate

import app.rendering.RenderEvent

/** Render milestones sent as effects of the export view model. */
enum class RenderStates : RenderEvent {
    STARTED
}
