package ads

/** The kinds of ad whose revenue is reported (`ad_revenue_<type>`). */
enum class AdType { APP_OPEN, INTERSTITIAL, NATIVE, REWARDED }
