/*
 * Routes Google Mobile Ads full-screen callbacks by the tag `r`. With 0 it forwards open and close
 * to a mediation listener on behalf of an adapter. With 1 it handles interstitial analytics,
 * counters and the follow-up action. Otherwise it does the same for rewarded ads. `s` and `t` are
 * cast on each callback according to `r`, so each constructor must pair the right objects with the
 * tag.
 */
package app.compat

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import bd.AnalyticsLogger
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import l8.g0_2
import app.compat.ErrorLogger
import ads.AdEvent
import ads.InterstitialAds
import ads.InterstitialResetCoroutine
import ads.RewardAdManager
import ads.RewardedResetCoroutine

// r: 0 = mediation adapter callback, 1 = interstitial, 2 = rewarded
class FullScreenAdCallback : FullScreenContentCallback {
    /**
     * Dismiss and show treat every value other than 0 and 1 as rewarded, while click and
     * show-failure ignore values outside 1 and 2.
     */
    @JvmField
    val r: Int
    /**
     * Typed as Any and cast per branch, so a holder that does not match `r` throws
     * ClassCastException at the first callback that casts it.
     */
    @JvmField
    val s: Any
    @JvmField
    val t: Any

    /**
     * Used for types 1 and 2. s holds the activity, and t is the action (type 1) or a Ref holding
     * it (type 2).
     */
    constructor(activity: FragmentActivity, action: Any, type: Int) : super() {
        r = type
        s = activity
        t = action
    }

    constructor(adapter: AbstractAdViewAdapter, listener: MediationInterstitialListener) : super() {
        r = 0
        s = adapter
        t = listener
    }

    /**
     * Type 0 does nothing on clicks.
     */
    override fun onAdClicked() {
        when (r) {
            1 -> try {
                InterstitialAds.manager.onAdClicked()
                AnalyticsLogger.logEvent(AdEvent.AD_INTER_CLICKED)
            } catch (e: SecurityException) {
                ErrorLogger.log("Crashed AdInter onAdClicked()")
            }
            2 -> try {
                RewardAdManager.manager.onAdClicked()
                AnalyticsLogger.logEvent(AdEvent.AD_REWARD_CLICKED)
            } catch (e: SecurityException) {
                ErrorLogger.log("Crashed AdReward onAdClicked()")
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (r) {
            0 -> {
                val listener = t as MediationInterstitialListener
                // Fails with IllegalStateException off the main thread, before the listener is
                // told.
                check(Looper.getMainLooper().isCurrentThread) { "#008 Must be called on the main UI thread." }
                g0_2.e("Adapter called onAdClosed.")
                listener.onAdClosed(s as AbstractAdViewAdapter)
            }
            1 -> {
                AnalyticsLogger.logEvent(AdEvent.AD_INTER_DISMISSED)
                val scope = (s as FragmentActivity).lifecycleScope
                // The reset is not awaited, and because it runs in the activity's lifecycleScope
                // it is cancelled with that scope.
                scope.launch { InterstitialResetCoroutine().reset() }
                (t as () -> Any?).invoke()
                InterstitialAds.manager.onAdFinished()
            }
            else -> {
                AnalyticsLogger.logEvent(AdEvent.AD_REWARD_DISMISSED)
                val scope = (s as FragmentActivity).lifecycleScope
                scope.launch { RewardedResetCoroutine().reset() }
                RewardAdManager.manager.onAdFinished()
                // For type 2, `t` is a shared Ref. It is cleared after use so that a later dismiss
                // or failure on the same Ref does not run the action twice.
                val ref = t as Ref.ObjectRef<(() -> Any?)?>
                val callback = ref.element
                callback?.invoke()
                ref.element = null
            }
        }
    }

    /**
     * There is no reset coroutine here, and type 0 ignores failures.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (r) {
            1 -> {
                AnalyticsLogger.logEvent(AdEvent.AD_INTER_FAILED_TO_SHOW)
                (t as () -> Any?).invoke()
                InterstitialAds.manager.onAdFinished()
            }
            2 -> {
                AnalyticsLogger.logEvent(AdEvent.AD_REWARD_FAILED_TO_SHOW)
                RewardAdManager.manager.onAdFinished()
                val ref = t as Ref.ObjectRef<(() -> Any?)?>
                val callback = ref.element
                callback?.invoke()
                ref.element = null
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (r) {
            0 -> {
                val listener = t as MediationInterstitialListener
                check(Looper.getMainLooper().isCurrentThread) { "#008 Must be called on the main UI thread." }
                g0_2.e("Adapter called onAdOpened.")
                listener.onAdOpened(s as AbstractAdViewAdapter)
            }
            1 -> {
                AnalyticsLogger.logEvent(AdEvent.AD_INTER_SHOWED)
                val manager = InterstitialAds.manager
                val store = manager.preferences
                val editor = store.prefs.edit()
                // Example: a stored count of 4 becomes 5, is saved under INTERS_COUNT and triggers
                // the report below.
                val count = manager.interstitialCount + 1
                editor.putInt("INTERS_COUNT", count)
                editor.apply()
                // Reports only fire at exactly 5 and 10. After an event such as inter_5_revo
                // carries totalRevenue, adRevenue is zeroed both in memory and under AD_REVENUE.
                if (count == 10 || count == 5) {
                    val revenue = manager.totalRevenue
                    ErrorLogger.log("inters count = $count revenue = $revenue")
                    val eventName = "inter_" + count + "_revo"
                    AnalyticsLogger.logEventWithParams(bundleOf("value" to revenue), eventName)
                    manager.adRevenue = 0.0f
                    val revenueEditor = store.prefs.edit()
                    revenueEditor.putFloat("AD_REVENUE", 0.0f)
                    revenueEditor.apply()
                }
                // Set after every interstitial show, whatever the count.
                InterstitialAds.wasShown = true
            }
            else -> {
                AnalyticsLogger.logEvent(AdEvent.AD_REWARD_SHOWED)
                RewardAdManager.wasShown = true
            }
        }
    }
}
