package app.analytics

/** The app's analytics logger under this package's name: the one in [analytics.AnalyticsLogger]. */
typealias AnalyticsLogger = analytics.AnalyticsLogger
