// Stand-in for Firebase Remote Config (a remote service that is not rebuilt here): answers each
// setting with its in-app default.
package remoteconfig

const val SHARE_INTERSTITIAL_AD_SETTING = "SHARE_INTERSTITIAL_AD_SETTING"

private val defaults = mapOf(SHARE_INTERSTITIAL_AD_SETTING to true)

fun requireData(key: String): Boolean = defaults[key] ?: false
