package app.effect

/** One-shot effects of the template grid screens. */
enum class ScreenEffect { RETRY }
