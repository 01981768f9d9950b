/*
 * Lifts InterstitialAds.interstitialBlocked after waiting 300 ms; it must run in a coroutine.
 */
package ads

import kotlinx.coroutines.delay

class InterstitialResetCoroutine {
    suspend fun reset() {
        delay(300)
        InterstitialAds.interstitialBlocked = false
    }
}
