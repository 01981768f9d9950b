package app.analytics

/**
 * Names of the timed template fetch stages; the elapsed milliseconds are appended when logged.
 */
enum class FetchTiming { TEMPLATE_DOWNLOAD_TIME_, TEMPLATE_UNZIP_TIME_ }
