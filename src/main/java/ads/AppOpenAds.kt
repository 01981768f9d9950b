/*
 * Keeps one app-open ad for the whole process, loads it through the Google Mobile Ads SDK and
 * shows it only once the activity is resumed. loadAd marks openLoading and hands an
 * AppOpenLoadCallback to the SDK; that callback fills adHolder, stamps lastLoadTime and publishes
 * adState. show tags an AppOpenContentCallback for analytics, and that callback runs openAction
 * and calls release on dismissal or show failure, leaving adHolder empty for the next loadAd. With
 * no fresh ad, show runs the action at once.
 */
package ads

import analytics.AnalyticsLogger
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.compat.CrashLog
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

object AppOpenAds: AdManagerBase() {
    val adHolder = MutableLiveData<Any?>(null)
    var lastLoadTime: Long = 0
    val openState = MutableStateFlow(false)
    val openStateFlow = openState.asStateFlow()
    /**
     * Each show call replaces this, so only the latest caller's continuation runs.
     */
    var openAction: (() -> Unit)? = null
    var openLoading = false
    /**
     * Reset by every loadAd; only a failed load sets it true.
     */
    val openRequestFlag = MutableLiveData(false)
    /** Outcome of the last load for the splash screen: null while loading, true loaded, false failed. */
    val adState = MutableLiveData<Boolean?>(null)
    val instance get() = this

    // A loaded ad is usable for 4 hours
    fun isAdAvailable2(): Boolean {
        // Example: the limit is 14,400,000 ms, so an expired ad stays in adHolder but counts as
        // not ready.
        return adHolder.value != null && (Date().time - lastLoadTime < 4 * 3600 * 1000)
    }

    fun show(activity: FragmentActivity, tag: String, onAction: () -> Unit) {
        openAction = onAction
        val fullScreenContentCallback = AppOpenContentCallback(tag)

        (adHolder.value as AppOpenAd?)?.fullScreenContentCallback = fullScreenContentCallback
        if (isAdAvailable2()) {
            activity.lifecycleScope.launch {
                // The show waits until the activity is resumed, and lifecycleScope ends the wait
                // if the activity is destroyed first.
                activity.lifecycle.withResumed {
                    (adHolder.value as AppOpenAd?)?.show(activity)
                }
            }
        }
        else {
            AnalyticsLogger.logEvent(AdEvent.AD_OPEN_NOT_READY)
            openAction?.invoke()
        }
    }

    fun release() {
        openState.value = false
        (adHolder.value as AppOpenAd?)?.fullScreenContentCallback = null
        adHolder.value = null
    }

    fun loadAd() {
        openRequestFlag.value = false
        CrashLog.report("openAdIsLoading = $openLoading / isAdAvailable()=${isAdAvailable2()}")

        // do not call google sdk if ad is already loaded
        // do not call google sdk if ad loading is processing
        if(openLoading || isAdAvailable2()) {
            // While a load is pending, adState keeps the null set when that load began, so
            // observers keep waiting; a fresh cached ad reports true at once.
            if (!openLoading) adState.value = true
            return
        }
        adState.value = null

        val adUnitId = MagicApp.instance.getString(R.string.ads_open_id)
        val adRequest = AdRequest.Builder().build()
        val adLoadCallback = AppOpenLoadCallback()
        AppOpenAd.load(MagicApp.instance, adUnitId, adRequest, adLoadCallback)
        // The load callback clears this again on both success and failure.
        openLoading = true
        AnalyticsLogger.logEvent(AdEvent.AD_OPEN_REQUESTED)
    }
}
