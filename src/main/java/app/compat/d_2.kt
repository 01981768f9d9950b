package app.compat

import android.os.RemoteException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.t_2
import bd.AnalyticsLogger
import com.google.android.gms.internal.ads.bv
import com.google.android.gms.internal.ads.yk
import java.io.Serializable
import l8.g0_2
import n8.j_2
import app.compat.ErrorLogger
import qe.r_2
import qe.u
import ads.AdEvent
import ads.InterstitialAds
import ads.InterstitialResetCoroutine
import ads.RewardAdManager
import ads.RewardedResetCoroutine

// r: 0 = mediation adapter callback, 1 = interstitial, 2 = rewarded
class d_2 : e9.a_2 {
    @JvmField
    val r: Int
    @JvmField
    val s: Any
    @JvmField
    val t: Any

    /**
     * Used for types 1 and 2. s holds the activity, and t is cast later according to the type.
     */
    constructor(activity: FragmentActivity, serializable: Serializable, type: Int) : super() {
        r = type
        s = activity
        t = serializable
    }

    constructor(adapter: AbstractAdViewAdapter, listener: j_2) : super() {
        r = 0
        s = adapter
        t = listener
    }

    override fun m() {
        when (r) {
            // A SecurityException from the click handling is logged instead of rethrown, so a
            // click cannot crash the app.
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

    override fun n() {
        when (r) {
            0 -> {
                val listener = t as bv
                a7.b_2.j("#008 Must be called on the main UI thread.")
                g0_2.e("Adapter called onAdClosed.")
                try {
                    (listener.K as yk).c()
                } catch (e: RemoteException) {
                    g0_2.l("#007 Could not call remote method.", e)
                }
            }
            1 -> {
                AnalyticsLogger.logEvent(AdEvent.AD_INTER_DISMISSED)
                val scope = (s as FragmentActivity).lifecycleScope
                val block = InterstitialResetCoroutine(null)
                // The reset coroutine is bound to the activity's lifecycleScope before the
                // caller's callback runs.
                u.S(scope, null, 0, t_2(scope, block, null), 3)
                (t as pe.a_2).invoke()
                InterstitialAds.manager.onAdFinished()
            }
            else -> {
                AnalyticsLogger.logEvent(AdEvent.AD_REWARD_DISMISSED)
                val scope = (s as FragmentActivity).lifecycleScope
                val block = RewardedResetCoroutine(null)
                u.S(scope, null, 0, t_2(scope, block, null), 3)
                RewardAdManager.manager.onAdFinished()
                val ref = t as r_2
                val callback = ref.J as pe.a_2?
                callback?.invoke()
                // Cleared after running, so a later dismiss or failure for the same ref finds null
                // and invokes nothing.
                ref.J = null
            }
        }
    }

    override fun o(adError: n1.r_2) {
        // Type 0 has no branch, so show failures are ignored for it.
        when (r) {
            1 -> {
                AnalyticsLogger.logEvent(AdEvent.AD_INTER_FAILED_TO_SHOW)
                (t as pe.a_2).invoke()
                InterstitialAds.manager.onAdFinished()
            }
            2 -> {
                AnalyticsLogger.logEvent(AdEvent.AD_REWARD_FAILED_TO_SHOW)
                // Unlike the interstitial path, onAdFinished runs here before the callback.
                RewardAdManager.manager.onAdFinished()
                val ref = t as r_2
                val callback = ref.J as pe.a_2?
                callback?.invoke()
                // Cleared after running, so a later dismiss for the same ref finds null and
                // invokes nothing.
                ref.J = null
            }
        }
    }

    override fun p() {
        when (r) {
            0 -> {
                val listener = t as bv
                a7.b_2.j("#008 Must be called on the main UI thread.")
                g0_2.e("Adapter called onAdOpened.")
                try {
                    (listener.K as yk).o()
                } catch (e: RemoteException) {
                    g0_2.l("#007 Could not call remote method.", e)
                }
            }
            1 -> {
                AnalyticsLogger.logEvent(AdEvent.AD_INTER_SHOWED)
                val manager = InterstitialAds.manager
                val store = manager.preferences
                val editor = store.prefs.edit()
                val count = manager.interCount
                // The count is saved on every show, before the milestone check.
                editor.putInt("INTERS_COUNT", count)
                editor.apply()
                // Milestones fall on the 5th and 10th shown interstitial. For example, count 5
                // logs "inter_5_revo" with the revenue, then sets adRevenue to zero in memory and
                // in prefs.
                if (count == 10 || count == 5) {
                    val revenue = manager.totalRevenue
                    ErrorLogger.log("inters count = $count revenue = $revenue")
                    val eventName = "inter_" + count + "_revo"
                    AnalyticsLogger.logEventWithParams(e9.a_2.b(fe.j_2("value", revenue)), eventName)
                    manager.adRevenue = 0.0f
                    val revenueEditor = store.prefs.edit()
                    revenueEditor.putFloat("AD_REVENUE", 0.0f)
                    revenueEditor.apply()
                }
                InterstitialAds.wasShown = true
            }
            else -> {
                AnalyticsLogger.logEvent(AdEvent.AD_REWARD_SHOWED)
                RewardAdManager.wasShown = true
            }
        }
    }
}
