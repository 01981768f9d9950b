package app.mvi

/**
 * Marker for a screen state held by a [BaseViewModel].
 */
interface ViewState
