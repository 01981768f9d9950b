package app.singleton

/**
 * The process-wide holder ScreenProvider hands out for id 17; it carries no state of its own, so
 * every caller gets the same instance.
 */
object Singletons
