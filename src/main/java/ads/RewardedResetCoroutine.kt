/*
 * Lifts RewardAdManager.resetBlocked after waiting 300 ms; it must run in a coroutine.
 */
package ads

import kotlinx.coroutines.delay

class RewardedResetCoroutine {
    suspend fun reset() {
        delay(300)
        RewardAdManager.resetBlocked = false
    }
}
