/*
 * Shows the home grid of video templates from HomeViewModel with a row of category chips above it,
 * and reloads through HomeOpened on opening, on swipe-to-refresh and when a default network
 * becomes available. One uiState collector ends the spinner and progress bar, and another submits
 * the videos and rebuilds the chips. The events collector also ends loading on HomeError. The
 * settings icon toggles chipsDisabled, which hides or rebuilds the chip row, and the network
 * callback lives from onViewCreated to onDestroyView.
 */
package com.elvano.videomaker.presentation.fragments.home

import ads.HomeAdLoader
import analytics.AnalyticsLogger
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.widget.Toast
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.descendants
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.BindingFragment
import com.google.android.material.chip.Chip
import com.elvano.videomaker.R
import databinding.FragmentHomeBinding
import favorites.GridDataObserver
import home.FavoriteIconClicked
import home.HomeOpened
import app.home.HomeError
import app.home.HomeViewModel
import home.VideosAlreadyLoaded
import home.VideosThumbAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.hide
import util.show
import kotlin.properties.Delegates

class HomeFragment : BindingFragment<FragmentHomeBinding>() {

    private val viewModel: HomeViewModel by viewModel()
    var videosThumbAdapter: VideosThumbAdapter by Delegates.notNull()

    fun onClickFavoriteIcon(index: Int) = viewModel.onEvent(FavoriteIconClicked(index))
    /**
     * This is read only by inflateChips; when true, the chip group's old children stay and only
     * scrollForChips is hidden.
     */
    var chipsDisabled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onEvent(HomeOpened)
        // Back from Home finishes the activity instead of popping the navigation stack.
        setOnBackPressed {
            activity?.finish()
        }


        val binding = requireBinding()
        // HomeAdLoader is released in MainActivity.onDestroy.
        HomeAdLoader.load()
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvVideosCards.layoutManager = manager
        videosThumbAdapter = VideosThumbAdapter(this) { onClickFavoriteIcon(it as Int) }
        videosThumbAdapter.registerAdapterDataObserver(GridDataObserver(manager, 1))
        binding.rvVideosCards.adapter = videosThumbAdapter

        // Every uiState emission, including the current value a StateFlow delivers on collection,
        // clears both loading indicators.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                binding.swipeRefresh.isRefreshing = false
                binding.homeProgressBar.hide()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                videosThumbAdapter.submitList(state.videos)
                // The chips are rebuilt on every non-empty emission, so the row follows category
                // and selection changes in the state.
                if (state.videos.isNotEmpty()) inflateChips()
            }
        }
        // Every finished load ends the loading, also one whose answer leaves the state unchanged;
        // failed loads (no connection, server error or refusal) are shown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { effect ->
                if (effect is HomeError) {
                    binding.swipeRefresh.isRefreshing = false
                    binding.homeProgressBar.hide()
                    if (effect.isFailure) {
                        Toast.makeText(requireContext(), R.string.home_load_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        binding.homeImageFavorite.setOnClickListener {
            findNavController().navigate(R.id.favoritesFragment)
        }
        binding.homeImageSettings.setOnClickListener {
            chipsDisabled = !chipsDisabled
            inflateChips()
        }

        // A network that comes back while Home is shown reloads it (unregistered in onDestroyView).
        networkCallbackActive = true
        connectivityManager = requireContext().getSystemService(ConnectivityManager::class.java)
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)

        binding.swipeRefresh.setOnRefreshListener {
            isRefreshing = true
            viewModel.onEvent(HomeOpened)
        }

        /**
         * Chips are restored when videos are already loaded.
         */
        if (viewModel.uiState.value.videos.isNotEmpty()) {
            // This is sent in addition to the HomeOpened at the top of onViewCreated.
            viewModel.onEvent(VideosAlreadyLoaded)
            inflateChips()
        }
    }

    var networkCallbackActive = true
    var connectivityManager: ConnectivityManager? = null
    var isRefreshing = false
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // onAvailable is called on a ConnectivityManager thread, not the main thread. Right
            // after registration it also fires for a network that is already connected, so opening
            // Home online can send HomeOpened a second time.
            if (networkCallbackActive) {
                viewModel.onEvent(HomeOpened)
            }
        }
    }


    override fun inflateBinding(inflater: LayoutInflater) = FragmentHomeBinding.inflate(inflater)

    // Fills the chip group with categories and highlights the selected one
    fun inflateChips() {
        with(requireBinding()) {
            if (!chipsDisabled) {
                try {
                    scrollForChips.show()
                    chipGroup.show()
                    // Old chips are removed first, so repeated calls from each state emission do
                    // not pile up duplicates.
                    chipGroup.removeAllViews()

                    // Null entries are skipped, giving one chip per non-null category in list
                    // order.
                    viewModel.uiState.value.categories.forEachIndexed { catIndex, category ->
                        if (category != null) {
                            val chip = Chip(requireContext(), null)
                            chip.text = category.title
                            chip.setChipBackgroundColorResource(R.color.transparent)
                            chip.setTextColor(chip.resources.getColor(R.color.white, null))
                            chip.setChipStrokeColorResource(R.color.violet)
                            chip.setChipStrokeWidthResource(R.dimen.chip_stroke_width)
                            chip.setOnClickListener {
                                // Scrolls the row so the tapped chip's left edge is at the start,
                                // then loads the tapped category's templates.
                                scrollForChips.smoothScrollTo(chip.left, 0)
                                category.onClick()
                            }
                            chipGroup.addView(chip)
                        }
                    }
                    // Chips are matched by text against selectedCategory. first throws
                    // NoSuchElementException when no chip matches, for example with an empty
                    // category list; the catch below then logs it and every chip stays
                    // transparent.
                    chipGroup.descendants.toList().filterIsInstance<Chip>()
                        .first { it.text == viewModel.uiState.value.selectedCategory }
                        .setChipBackgroundColorResource(R.color.violet)
                } catch (e: Exception) {
                    // Any exception here only reaches the analytics log, and the chip row may be
                    // left partly filled.
                    AnalyticsLogger.log(
                        "Exception is occurred while inflateChipGroupWithCats() was performing. Exception: " + e.message
                    )
                }
            } else {
                scrollForChips.hide()
            }
        }
    }

    override fun onDestroyView() {
        try {
            // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
            // registered. The empty catch ignores it, and networkCallbackActive then stays
            // unchanged.
            connectivityManager?.unregisterNetworkCallback(networkCallback)
            networkCallbackActive = false
        } catch (e: Exception) {}
        super.onDestroyView()
    }
}
