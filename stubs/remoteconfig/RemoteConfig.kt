// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): answers each setting
// with its in-app default.
package remoteconfig

const val SHARE_INTERSTITIAL_AD_SETTING = "SHARE_INTERSTITIAL_AD_SETTING"

private val defaults = mapOf(SHARE_INTERSTITIAL_AD_SETTING to true)

fun requireData(key: String): Boolean = defaults[key] ?: false
