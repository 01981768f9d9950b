package ads

import a7.Preconditions
import analytics.AnalyticsLogger
import android.os.RemoteException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.compat.CrashLog
import com.google.android.gms.internal.ads.dk
import com.google.android.gms.internal.ads.hr
import com.google.android.gms.internal.ads.la_2
import com.google.android.gms.internal.ads.ma
import com.google.android.gms.internal.ads.pk
import com.google.android.gms.internal.ads.ye_2
import com.google.android.gms.internal.ads.zd
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R
import d8.AdRequest
import ad.revenue.g_2
import ad.revenue.h0_2
import ad.revenue.n_2
import ad.revenue.p_2
import ad.revenue.v2_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import l8.g0_2
import java.util.Date

object AppOpenAds: AdManagerBase() {
    val adHolder = MutableLiveData<Any?>(null)
    var lastLoadTime: Long = 0
    val openState = MutableStateFlow(false)
    val openStateFlow = openState.asStateFlow()
    var openAction: (() -> Unit)? = null
    var openLoading = false
    val openRequestFlag = MutableLiveData(false)

    // A loaded ad is usable for 4 hours
    fun isAdAvailable2(): Boolean {
        // 4 * 3600 * 1000 = 14,400,000 ms, which fits in Int; the window follows the wall clock,
        // so a clock change can shorten or stretch it.
        return adHolder.value != null && (Date().time - lastLoadTime < 4 * 3600 * 1000)
    }

    fun show(activity: FragmentActivity, tag: String, onAction: () -> Unit) {
        // openAction is shared, so a second show() before dismissal replaces the first caller's
        // continuation.
        openAction = onAction
        val fullScreenContentCallback = AppOpenContentCallback(tag)

        (adHolder.value as ma?)?.let { it.c.J = fullScreenContentCallback }
        // The callback is set first so dismissal or failure reaches openAction; if the activity is
        // destroyed before resuming, nothing is shown and openAction is not called.
        if (adHolder.value != null) {
            activity.lifecycleScope.launch {
                activity.lifecycle.withResumed {
                    (adHolder.value as ma?)?.b(activity)
                }
            }
        }
        else {
            AnalyticsLogger.logEvent(AdEvent.AD_OPEN_NOT_READY)
            // Without an ad the caller continues at once.
            openAction?.invoke()
        }
    }

    fun release() {
        // Reset even when no ad is held, so observers always see false after release.
        openState.value = false
        (adHolder.value as ma?)?.let { it.c.J = null }
        adHolder.value = null
    }

    fun loadAd() {
        // Lowered on every call, including calls that return early below.
        openRequestFlag.value = false
        CrashLog.report("openAdIsLoading = $openLoading / isAdAvailable()=${isAdAvailable2()}")

        // do not call google sdk if ad is already loaded
        // do not call google sdk if ad loading is processing
        if(openLoading || isAdAvailable2()) return

        val adUnitId = MagicApp.instance.getString(R.string.ads_open_id)
        val adRequest = AdRequest(i5.c_2(13))
        val adLoadCallback = AppOpenLoadCallback()
        val context = MagicApp.instance
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.")
        // Throws unless called on the main thread, so loadAd() must run there.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        zd.a(context)
        // Both checks must hold for the load to go through hr.a.execute; otherwise it is sent here
        // through a remote ad manager.
        if (ye_2.b.j() as Boolean && p_2.d.c.a(zd.q9) as Boolean) {
            hr.a.execute(
                j.g_2(
                    context, adUnitId, adRequest, adLoadCallback, 3, 0
                )
            )
        } else {
            val requestData = adRequest.a

            val pk = pk()
            try {
                val adSize = v2_2.l()
                val clientApi = n_2.f.b
                val adManager = g_2(
                    clientApi, context, adSize,
                    adUnitId, pk
                ).d(false, context) as h0_2?

                adManager?.let {
                    // The callback is registered before the request is sent so the result reaches
                    // AppOpenLoadCallback.
                    adManager.t2(la_2(adLoadCallback, adUnitId))
                    adManager.p3(dk.P(context, requestData))
                }
            } catch (e: RemoteException) {
                g0_2.l("#007 Could not call remote method.", e)
            }
        }
        // Cleared again by AppOpenLoadCallback on load or failure.
        openLoading = true
        AnalyticsLogger.logEvent(AdEvent.AD_OPEN_REQUESTED)
    }
}
