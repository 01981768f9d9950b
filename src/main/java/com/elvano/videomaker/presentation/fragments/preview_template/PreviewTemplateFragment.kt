/*
 * Presents templates as a vertical list that snaps one page at a time, and overlays a download
 * dialog with progress while a template is fetched. onViewCreated builds a download manager and
 * sends it, with the shared items, the app data directory and the selected position, to
 * TemplateViewModel. The list reports each snapped position as OnScrolled, and every state change
 * scrolls it back to state.position. Player control runs through dispatchPlayerEvent, which
 * rebinds the visible holder with a PlayerLifecycleEvent payload. isAdLoading is shared with the
 * adapter and also ends the dialog, while the companion flag isAdShown tells resume and back
 * handling whether the dialog is up.
 */
package com.elvano.videomaker.presentation.fragments.preview_template

import ads.InterstitialAds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.z_2
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.mvi.BaseViewModelFragment
import com.elvano.videomaker.R
import app.binding.PreviewTemplateBinding
import ui.dialog.DownloadTemplateDialogFragment
import extensions.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import l6.n_2
import n1.r_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import template.LoadTemplatesEvent
import app.player.PlayerLifecycleEvent
import template.TemplateAdapter
import app.player.TemplateViewModel
import app.player.OnScrolled
import app.player.PreviewProgressCollector
import app.player.bannerVisibilityCoroutine
import app.player.flowCollectorLauncher
import app.player.lifecycleLaunchCoroutine
import app.player.swipeHintLauncher
import kotlin.properties.Delegates

class PreviewTemplateFragment : BaseViewModelFragment<PreviewTemplateBinding>() {
    private var playerJob: Job? = null
    val viewModel: TemplateViewModel by viewModel()
    /**
     * One dialog instance per fragment; setBannerVisible shows and dismisses it repeatedly,
     * checking isAdded before each show and dismiss.
     */
    @JvmField val bannerFragment = DownloadTemplateDialogFragment()
    var pendingTask: Job? = null
    private var loadJob:Job? = null
    private var progressJob: Job? = null

    private var videoAdapter: TemplateAdapter by Delegates.notNull()
    /**
     * Shared with TemplateAdapter; turning it true also ends the wait in setBannerVisible that
     * hides the dialog.
     */
    private val isAdLoading = MutableStateFlow(false)

    fun setBannerVisible(
        isVisible: Boolean,
    ) {
        if (isVisible) {
            // Cleared first, so the waiter launched below suspends until something sets the flag
            // true again.
            isAdLoading.value = false
            if (bannerFragment.isAdded.not()) {
                isAdShown = true
                bannerFragment.showNow(parentFragmentManager, null)
                loadJob = lifecycleScope.launch {
                    // first { it } suspends until isAdLoading is true; isVisible is true in this
                    // branch, so the call hides the dialog.
                    isAdLoading.first { it }
                    setBannerVisible(!isVisible)
                }
                requireBinding().bannerFrameLayout.visible()
                // Download counter updates go to PreviewProgressCollector until the view is
                // destroyed or the hide branch cancels progressJob.
                progressJob = viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.getDownloader().counter.collect(PreviewProgressCollector(this@PreviewTemplateFragment, true))
                }
            }
        } else {
            // Setting true also releases the waiter from the show branch, which re-enters this
            // branch; dismissal is then skipped because the dialog is no longer added.
            isAdLoading.value = true
            isAdShown = false
            progressJob?.cancel()
            if (bannerFragment.isAdded) {
                bannerFragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): PreviewTemplateBinding {
        return PreviewTemplateBinding.inflate(inflater)
    }
    fun isViewReady() = isAdded && view != null

    fun showInterstitialAd(callback: () -> Unit) = InterstitialAds.show(requireActivity(), callback)

    fun exportAdCallback() {
        lifecycleScope.launch { lifecycleLaunchCoroutine() }
    }

    fun dispatchPlayerEvent(event: PlayerLifecycleEvent) {
        // Targets the holder at the view model's current position; if that holder is not laid out,
        // the event is dropped.
        val index = viewModel.state.value.position
        val viewHolder = requireBinding()
            .rvVideosPreview
            .findViewHolderForAdapterPosition(index) ?: return
        // The event goes in the payload list of the three-argument onBindViewHolder, so the
        // adapter receives it for that holder only.
        videoAdapter.onBindViewHolder(viewHolder, index, mutableListOf<Any>(event))
    }
    override fun onDestroyView() {
        // Sent before super so the binding and the RecyclerView still exist for the holder lookup.
        dispatchPlayerEvent(PlayerLifecycleEvent.RELEASE_PLAYER)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        dispatchPlayerEvent(PlayerLifecycleEvent.ON_PAUSE)
        isAdLoading.value = false
    }

    override fun onResume() {
        super.onResume()
        // While the download dialog is up, resume leaves the player paused and shows no
        // interstitial.
        if (isAdShown.not()) {
            dispatchPlayerEvent(PlayerLifecycleEvent.ON_RESUME)
            isAdLoading.value = true
            lifecycleScope.launch {
                InterstitialAds.instance.showAd(requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackPressedAction {
            // Back closes the download dialog if it is shown, and otherwise pops this screen.
            if (isAdShown) {
                setBannerVisible(false)
            } else {
                findNavController().popBackStack()
            }
        }
        // Download manager with a pool of three threads
        val builder = r_2(5)
        builder.c = requireActivity().applicationContext
        builder.d = n_2(null)
        builder.b = 3
        val manager = z_2(builder)
        val items = sharedViewModel.items
        val dataDir = requireActivity().dataDir
        val position = sharedViewModel.selectedPosition
        viewModel.handleEvent(LoadTemplatesEvent(manager, items, dataDir, position))
        val binding = requireBinding()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.tvMessageHolder.isVisible = state.videos.isEmpty()
            }
        }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvVideosPreview.apply {
            this.layoutManager = layoutManager
            // The scroll waits for the first pre-draw, so the layout manager and the adapter set
            // below are in place before jumping to the saved position.
            doOnPreDraw {
                scrollToPosition(viewModel.state.value.position)
            }
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a settled scroll counts; OnScrolled is sent before the resume because
                    // dispatchPlayerEvent picks its holder from the state position.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    val snapView = snapHelper.findSnapView(layoutManager) ?: return
                    viewModel.handleEvent(OnScrolled(layoutManager.getPosition(snapView)))
                    dispatchPlayerEvent(PlayerLifecycleEvent.ON_RESUME)
                }
            })
            // The adapter gets the video list as it is at this moment; later state emissions here
            // only drive the empty message and scrolling.
            videoAdapter = TemplateAdapter(
                this@PreviewTemplateFragment,
                viewModel.state.value.videos,
                lifecycle,
                isAdLoading
            )
            adapter = videoAdapter
        }

        // Every state emission scrolls to state.position, so the list follows position changes
        // from the view model as well as from the user.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                requireBinding().rvVideosPreview.scrollToPosition(state.position)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { flowCollectorLauncher(true) }
        viewLifecycleOwner.lifecycleScope.launch { swipeHintLauncher(binding.rvVideosPreview) }
        viewLifecycleOwner.lifecycleScope.launch { bannerVisibilityCoroutine(this@PreviewTemplateFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A banner of a fragment destroyed while it showed is gone: this new one starts without it.
        isAdShown = false
        // With no shared items there is nothing to preview, so navigation goes to the home screen.
        if (sharedViewModel.items.isEmpty()) {
            findNavController().navigate(R.id.homeFragment, null)
        }
        arguments?.getString("COME_FROM_RESULT_USE_CASE_KEY", "")
        InterstitialAds.instance.loadAd()
    }

    companion object {
        /**
         * Kept in the companion, so one value serves every instance and survives recreation;
         * onCreate resets it to false.
         */
        var isAdShown = false
    }
}
