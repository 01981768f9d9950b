package ads

import analytics.AnalyticsLogger
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R
import app.compat.FullScreenAdCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.launch

object InterstitialAds: AdManagerBase() {
    val adHolder = MutableLiveData<Any?>(null)
    var interstitialLoading = false
    /**
     * Flips on each show() call that finds an ad, so a held ad is shown only on every second such
     * call.
     */
    private var interstitialShownRecently = false
    /** Set while an interstitial shows, lifted 300 ms after it ends (suppresses the app-open ad). */
    var interstitialBlocked = false
    var wasShown by ::interstitialBlocked
    val isShowing get() = interstitialBlocked
    val manager get() = this
    val instance get() = this

    fun release() {
        (adHolder.value as InterstitialAd?)?.setFullScreenContentCallback(null)
        adHolder.value = null
    }

    /**
     * Returns early while an ad is held or a request is pending, so at most one request is in
     * flight.
     */
    fun loadAd() {
        // do not call google sdk if ad is already loaded
        if(adHolder.value != null) return
        // do not call google sdk if ad loading is processing
        if(interstitialLoading) return
        val adUnitId = MagicApp.instance.getString(R.string.ads_inter_id)
        val adRequest = AdRequest.Builder().build()
        val adLoadCallback = InterstitialLoadCallback()
        InterstitialAd.load(MagicApp.instance, adUnitId, adRequest, adLoadCallback)
        interstitialLoading = true
        AnalyticsLogger.logEvent(AdEvent.AD_INTER_REQUESTED)
    }

    fun load() = loadAd()

    /** The used ad is dropped so the next loadAd() gets a new one. */
    fun onAdFinished() = release()

    /** Shows an interstitial (as show) with nothing to run after it. */
    fun showAd(activity: FragmentActivity) = show(activity) {}

    fun show(activity: FragmentActivity, onAction: () -> Any?) {
        lastAdName = activity.javaClass.simpleName

        (adHolder.value as InterstitialAd?)?.setFullScreenContentCallback(
            FullScreenAdCallback(
                activity, onAction, 1
            )
        )

        // Waits until the activity is resumed; if it is destroyed first, neither the ad nor
        // onAction runs.
        activity.lifecycleScope.launch {
            activity.lifecycle.withResumed {
                // Show every second time an ad is available, otherwise just continue
                if(!interstitialShownRecently || adHolder.value == null) {
                    // A call without an ad leaves the flag as it is.
                    if(adHolder.value != null)
                        interstitialShownRecently = true
                    onAction.invoke()
                }
                else {
                    // onAction is not called on this branch; only the content callback attached
                    // above receives it.
                    adHolder.value?.let {
                        (it as InterstitialAd?)?.show(activity)
                    }
                    interstitialShownRecently = false
                }
            }
        }

    }
}
