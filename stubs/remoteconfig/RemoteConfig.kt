// Stand-in for Firebase Remote Config (not served here): answers each setting with its in-app
// default; a test may override a value with setForTest.
package remoteconfig

const val SHARE_INTERSTITIAL_AD_SETTING = "SHARE_INTERSTITIAL_AD_SETTING"

object RemoteConfig {
    private val defaults = mapOf(SHARE_INTERSTITIAL_AD_SETTING to true)
    private val overrides = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun getBoolean(key: String): Boolean = overrides[key] ?: defaults[key] ?: false

    fun setForTest(key: String, value: Boolean) {
        overrides[key] = value
    }
}

fun requireData(key: String): Boolean = RemoteConfig.getBoolean(key)
