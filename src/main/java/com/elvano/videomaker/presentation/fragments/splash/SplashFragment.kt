package com.elvano.videomaker.presentation.fragments.splash

import ads.AppOpenAds
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.j_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.c1_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.mvi.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import app.binding.TextLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.CropLauncher
import app.core2.ActivityHolder
import splash.InitEvent
import splash.SplashViewModel
import tracking.Analytics
import utils.AppUtils

/**
 * Splash screen that sets up analytics, loads the app-open ad, starts the view model and, on newer
 * systems, checks the notification permission.
 */
class SplashFragment : BaseFragment<TextLayoutBinding>() {

    private val viewModel: SplashViewModel by lazy { ViewModelProvider(this)[SplashViewModel::class.java] }
    private val callbacks = CropLauncher(this@SplashFragment)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val context: Context = requireContext()
        // Assigned first, so the global already holds an instance when ad loading and view model
        // init run.
        AppUtils.analytics = Analytics.getInstance(context)

        AppOpenAds.instance.loadAd()

        (callbacks.fragment as SplashFragment).viewModel.onEvent(InitEvent)

        viewLifecycleOwner.lifecycleScope.launch {
            // The empty collector uses no values. It only keeps state subscribed while the view
            // exists.
            viewModel.state.collect { }
        }

        val onAdStateChanged = j_2(16, this)
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        AppOpenAds.adState.observe(viewLifecycleOwner) { onAdStateChanged.invoke(it) }

        ActivityHolder(this@SplashFragment).apply {
            // Notifications need a runtime permission only from Android 13 on
            val sdkVersion = Build.VERSION.SDK_INT
            // Before Android 13 the service is started with no permission asked for; only a
            // failure to start is logged.
            if (sdkVersion < Build.VERSION_CODES.TIRAMISU) {
                startPushService("FS_START_FAILED_FOR_OLD")
            } else if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                val activity = this.store as FragmentActivity
                val fsStart = activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PERMISSION_GRANTED
                if (fsStart) startPushService("FS_START_FAILED_FOR_13")
                else {
                    val callback = c1_2(11, this)
                    if ((source as Fragment).isAdded) {
                        // Runs in the activity's scope, so it is not cancelled with this
                        // fragment's view.
                        activity.lifecycleScope.launch {
                            callback.invoke()
                        }
                    }
                }
            }
        }

        // prepare runs off the main thread and is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            viewModel.prepare()
        }
    }

    /**
     * Runs on each app-open ad state: a loaded ad is shown and the home screen follows when it
     * closes; a failed load goes on to the home screen at once; null means the load still runs.
     */
    fun onAdStateChanged(value: Any?) {
        when (value) {
            true -> AppOpenAds.show(requireActivity(), "_SPLASH") { openHome() }
            false -> openHome()
        }
    }

    private fun openHome() {
        // Only from the splash screen itself, so a late second call does not navigate again.
        if (isAdded && findNavController().currentDestination?.id == R.id.splashFragment) {
            findNavController().navigate(R.id.action_splashFragment_to_homeFragment)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This subscription lives for the whole fragment, unlike the view-scoped one.
        lifecycleScope.launch {
            viewModel.state.collect { }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_splash, null, false)
        // Every view of the layout must exist; the id of the first missing one is reported
        var id = R.id.animation_view
        if ((o3_2.E(view, R.id.animation_view) as LottieAnimationView?) != null) {
            id = R.id.splashAppIcon
            if ((o3_2.E(view, R.id.splashAppIcon) as AppCompatImageView?) != null) {
                id = R.id.splashBottomText
                val splashBottomText = o3_2.E(view, R.id.splashBottomText) as AppCompatTextView?
                if (splashBottomText != null) {
                    // Only splashBottomText is kept; the animation and icon views are just checked
                    // for presence.
                    return TextLayoutBinding(view as ConstraintLayout, splashBottomText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
