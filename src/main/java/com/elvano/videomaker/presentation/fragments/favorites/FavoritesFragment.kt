/*
 * Shows favourite videos in a two-column staggered grid fed by FavoritesViewModel's uiState, with
 * a progress bar until loading ends and a no-videos text when the list is empty. On view creation
 * it passes the shared video source to the view model and wires each favourite-icon tap to
 * ClickFavoriteIcon with that item's index. The home button, the back icon and system back all go
 * through one debounced pop of the back stack.
 */
package com.elvano.videomaker.presentation.fragments.favorites

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.BindingFragment
import databinding.FragmentFavoritesBinding
import favorites.ClickFavoriteIcon
import favourites.FavoritesViewModel
import favorites.GridDataObserver
import favorites.SetUiBasedOnVideoSource
import home.VideosThumbAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.hide
import util.show
import kotlin.properties.Delegates

class FavoritesFragment : BindingFragment<FragmentFavoritesBinding>() {
    /**
     * This holds the elapsedRealtime of the last accepted back navigation in milliseconds; it
     * starts at 0, so the first press passes.
     */
    private var lastClickTime: Long = 0
    private val viewModel: FavoritesViewModel by viewModel()

    var videosThumbAdapter: VideosThumbAdapter by Delegates.notNull()

    fun onClickFavoriteIcon(index: Int) = viewModel.onEvent(ClickFavoriteIcon(index))


    override fun inflateBinding(inflater: LayoutInflater) =
        FragmentFavoritesBinding.inflate(inflater)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onEvent(SetUiBasedOnVideoSource(sharedViewModel().videoSource))
        with(requireBinding()) {
            val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            rvVideoList.layoutManager = manager
            videosThumbAdapter = VideosThumbAdapter(this@FavoritesFragment) { onClickFavoriteIcon(it) }
            videosThumbAdapter.registerAdapterDataObserver(GridDataObserver(manager, 0))
            rvVideoList.adapter = videosThumbAdapter
            favoritesProgressBar.show()

            favoritesButtonHome.setOnClickListener {
                navigateBackDebounced()
            }

            favoritesIconBack.setOnClickListener {
                navigateBackDebounced()
            }
        }

        val binding = requireBinding()
        // Collection runs only while the view lifecycle is at least started, and it ends with the
        // view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                if (state.isLoading) return@collect // favourites still loading: progress bar, no empty text
                binding.favoritesProgressBar.hide()
                // Items that are not VideoModel are dropped here, while the tvNoVideos check below
                // looks at the unfiltered state.videos.
                videosThumbAdapter.submitList(state.videos.filterIsInstance<com.elvano.videomaker.video_service.VideoModel>())
                if (state.videos.isEmpty()) binding.tvNoVideos.show() else binding.tvNoVideos.hide()
            }
        }

        setOnBackPressed { navigateBackDebounced() }
    }

    // Ignores repeated presses within two seconds
    fun navigateBackDebounced() {
        if (isAdded) {
            // For example, presses at 10 000 ms and 11 500 ms differ by 1 500, which is under 2
            // 000, so the second press returns early; a press at 12 100 ms passes and becomes the
            // new lastClickTime.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            findNavController().popBackStack()
        }
    }
}
