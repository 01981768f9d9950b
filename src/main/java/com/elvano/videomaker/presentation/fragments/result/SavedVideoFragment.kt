/*
 * Shows the screen after a video is saved: a two-column staggered grid where share items built
 * from the saved video's URI come before thumbnails of the view model's video list. Lifecycle
 * callbacks write player events into one state flow. The share adapter gets that flow, and each
 * new value redraws it. On view creation the fragment also logs the ad revenue kept by
 * InterstitialAds and then zeroes it, both in memory and in preferences.
 */
package com.elvano.videomaker.presentation.fragments.result

import ads.InterstitialAds
import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import app.mvi.BaseViewModelFragment
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.material.button.MaterialButton
import com.elvano.videomaker.R
import app.binding.SavedVideoBinding
import delegate.ValueDelegate
import app.home.LoadFavoritesEvent
import app.home.RetryEvent
import home.VideosThumbAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.DebugLog
import app.player.PlayerLifecycleEvent
import app.result.ResultViewModel
import app.result.SavedVideoCallback
import app.result.SavedVideoClickListener
import app.result.LifecycleStartedCoroutine
import app.result.ObserveStateCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel
import saved.ShareAdapter

class SavedVideoFragment : BaseViewModelFragment<SavedVideoBinding>() {

    /**
     * Resolved lazily through Koin on first access; uiState only returns this same instance.
     */
    val viewModel: ResultViewModel by viewModel()
    val uiState: ResultViewModel get() = viewModel
    /**
     * Assigned in onViewCreated before either collector can run, since both collectors start only
     * once the view lifecycle reaches STARTED.
     */
    var videoAdapter: VideosThumbAdapter by ValueDelegate()
    private var shareAdapter: ShareAdapter by ValueDelegate()
    /**
     * Null when the fragment has no arguments or they lack KEY_VIDEO_URI; passed as is to
     * ShareAdapter.
     */
    var videoUri: String? = null
    /**
     * Starts at SET_PLAYER, so the share collector sees that value first; setting a value equal to
     * the current one emits nothing.
     */
    private val playerEvents = MutableStateFlow(PlayerLifecycleEvent.SET_PLAYER)
    @JvmField var lastTime: Long = 0

    override fun onDestroyView() {
        // Set before super.onDestroyView, while the view still exists; ShareAdapter holds this
        // same flow.
        playerEvents.value = PlayerLifecycleEvent.RELEASE_PLAYER
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        playerEvents.value = PlayerLifecycleEvent.ON_PAUSE
    }

    override fun onResume() {
        super.onResume()
        playerEvents.value = PlayerLifecycleEvent.ON_RESUME
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        videoUri = arguments?.getString(KEY_VIDEO_URI)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewModel.onEvent(LoadFavoritesEvent)

        // The same callback type, built with 1, is given to the thumbnail adapter below.
        setOnBackPressed(SavedVideoCallback(this, 0))

        // Reports the revenue collected since the last share, then resets it
        InterstitialAds.instance.refresh()

        DebugLog.log("logOnShare Revenue " + InterstitialAds.instance.revenue)
        AnalyticsLogger.logEvent(bundleOf("value" to InterstitialAds.instance.totalRevenue), "result_revo")

        // Both the in-memory revenue and the stored AD_REVENUE float go back to 0 only after they
        // were logged above; apply writes the preference asynchronously.
        InterstitialAds.instance.revenue = 0f
        val editor = InterstitialAds.instance.preferences.sharedPreferences.edit()
        editor.putFloat("AD_REVENUE", 0f)
        editor.apply()

        with(requireBinding() as SavedVideoBinding) {
            // Collection is suspended whenever the view lifecycle is below STARTED; each new state
            // replaces the grid's thumbnails with it.videos.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.state.collect {
                    videoAdapter.submitList(it.videos)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each distinct player event rebinds every share item.
                playerEvents.collect {
                    shareAdapter.notifyDataSetChanged()
                }
            }

            shareAdapter = ShareAdapter(
                this@SavedVideoFragment,
                videoUri,
                playerEvents,
            )

            videoAdapter = VideosThumbAdapter(
                this@SavedVideoFragment,
                SavedVideoCallback(this@SavedVideoFragment, 1)
            )

            rvVideosCards.apply {
                // Share items come first, then the thumbnails, in one vertical grid of two
                // columns.
                adapter = ConcatAdapter(
                    shareAdapter,
                    videoAdapter
                )

                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }

            // RetryEvent is sent only when the current state already holds categories; with an
            // empty list nothing is sent.
            if (viewModel.state.value.categories.isNotEmpty()) {
                viewModel.onEvent(RetryEvent)
            }

            btnBack.setOnClickListener(SavedVideoClickListener(this@SavedVideoFragment, 0))

            btnHome.setOnClickListener(SavedVideoClickListener(this@SavedVideoFragment, 1))
            // Unlike the collectors above, these start at once rather than at STARTED, and they
            // are cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launch { LifecycleStartedCoroutine(this@SavedVideoFragment)() }
            viewLifecycleOwner.lifecycleScope.launch { ObserveStateCoroutine(this@SavedVideoFragment)() }
        }
    }

    /**
     * True only while the fragment is attached to an activity.
     */
    fun shouldShowInterstitial() = isAdded

    companion object {
        const val KEY_VIDEO_URI = "VIDEO_URI"
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent, so the layout's own root becomes the binding root and must be a
        // ConstraintLayout.
        val view = inflater.inflate(R.layout.fragment_saved_video, null, false)
        // Every view of the layout must exist; the id of the first missing one is reported
        var id = R.id.btnBack
        val btnBack = o3_2.E(view, R.id.btnBack) as AppCompatImageView?
        if (btnBack != null) {
            id = R.id.btnHome
            val btnHome = o3_2.E(view, R.id.btnHome) as MaterialButton?
            if (btnHome != null) {
                id = R.id.rvVideosCards
                val rvVideosCards = o3_2.E(view, R.id.rvVideosCards) as RecyclerView?
                if (rvVideosCards != null) {
                    id = R.id.topBar
                    if ((o3_2.E(view, R.id.topBar) as LinearLayoutCompat?) != null) {
                        id = R.id.tvTitle
                        if ((o3_2.E(view, R.id.tvTitle) as AppCompatTextView?) != null) {
                            // topBar and tvTitle must exist but are not kept in the binding.
                            return SavedVideoBinding(view as ConstraintLayout, btnBack, btnHome, rvVideosCards)
                        }
                    }
                }
            }
        }
        // If btnHome is absent, id still holds R.id.btnHome, so the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
