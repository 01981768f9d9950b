// Stand-in for the app's Firebase Remote Config settings (the served firebase-config fetches them from a
// Firebase project on Google's servers, which can't be had here): answers each setting with its in-app default.
package remoteconfig

const val SHARE_INTERSTITIAL_AD_SETTING = "SHARE_INTERSTITIAL_AD_SETTING"

private val defaults = mapOf(SHARE_INTERSTITIAL_AD_SETTING to true)

fun requireData(key: String): Boolean = defaults[key] ?: false
