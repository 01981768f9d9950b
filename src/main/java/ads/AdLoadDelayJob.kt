package ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.adLoadDelayJob() {
    // Loads after three seconds. Cancelling the scope during the delay means no load happens.
    delay(3000L)
    AppOpenAds.loadAd()
}

/** [adLoadDelayJob] as a coroutine block: `launch(block = AdLoadDelayJob())`. */
@Suppress("FunctionName")
fun AdLoadDelayJob(): suspend CoroutineScope.() -> Unit = { adLoadDelayJob() }
