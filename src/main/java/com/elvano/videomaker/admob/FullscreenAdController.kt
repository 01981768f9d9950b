/*
 * Watches an activity's lifecycle to show full-screen ads. On resume it shows an app-open ad; on
 * stop it launches AdLoadDelayJob in the activity's lifecycleScope. Both are skipped while another
 * full-screen ad is active or the splash destination is current, and skipNextStopAd cancels just
 * one onStop launch.
 */
package com.elvano.videomaker.admob

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.elvano.videomaker.R

import kotlinx.coroutines.launch

import callbacks.DefaultCallbacks

import ads.AdLoadDelayJob
import ads.AppOpenAds
import ads.InterstitialAds
import ads.RewardAdManager

class FullscreenAdController(val activity: FragmentActivity) : DefaultLifecycleObserver {
    /**
     * Resolved when the object is built, so nav_host_fragment must already be a NavHostFragment in
     * the activity; otherwise the cast throws.
     */
    val navController = (activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    // Lifecycle callback: shows the app-open ad unless another ad is active or the splash screen is shown
    override fun onResume(owner: LifecycleOwner) {
        if (!isAdSuppressed() && navController.currentDestination?.id != R.id.splashFragment) {
            AppOpenAds.show(activity, "_ON_RESUME", DefaultCallbacks.callbacks)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (isAdSuppressed() || navController.currentDestination?.id == R.id.splashFragment) return
        when {
            // The flag is used up by a single stop. For example, set to true, the next onStop
            // clears it and launches nothing, and the following onStop launches the job.
            skipNextStopAd -> skipNextStopAd = false
            else -> activity.lifecycleScope.launch(block = AdLoadDelayJob())
        }
    }

    companion object {
        var skipNextStopAd = false

        /**
         * Returns true if any one of the three conditions holds: an interstitial is showing, the
         * app-open state flow is true, or a reward ad is loaded.
         */
        fun isAdSuppressed() = InterstitialAds.isShowing || AppOpenAds.openStateFlow.value
                || RewardAdManager.rewardLoaded
    }
}
