package app.mvi

/**
 * Marker for a one-shot effect a [BaseViewModel] emits.
 */
interface ViewStateChange
