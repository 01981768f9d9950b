package app.qualifiers

/** Executor for background work. */
@Retention(AnnotationRetention.RUNTIME)
annotation class BackgroundTasks

/** Executor for short, non-blocking work. */
@Retention(AnnotationRetention.RUNTIME)
annotation class LightweightTasks

/** Executor for blocking work (I/O). */
@Retention(AnnotationRetention.RUNTIME)
annotation class BlockingTasks

/** Executor of the main thread. */
@Retention(AnnotationRetention.RUNTIME)
annotation class UiTasks
