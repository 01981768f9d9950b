package app.mvi

/**
 * Marker for an event sent to a [BaseViewModel].
 */
interface ViewEvent
