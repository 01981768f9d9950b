/*
 * Shows a rendered video in a player while an export runs, and leaves for the completed screen
 * once the user acts. On view creation it hands the Project argument to PreviewViewModel, preloads
 * interstitial and reward ads, and binds each player that the view model's playerState emits.
 * While renderProgress reports loading, isPaused stays true, and together with hasNavigated it
 * keeps onResume from restarting playback. Back, home and remove-watermark all go through
 * openPreview, which deletes the file at VIDEO_PATH, cancels the export and navigates on with the
 * project and a watermark-off flag.
 */
package com.elvano.videomaker.presentation.fragments.preview

import ads.InterstitialAds
import ads.RewardAdManager
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.mvi.BaseFragment
import com.elvano.videomaker.R
import app.binding.PlayerBinding
import ui.dialog.RemoveWatermarkHintDialogFragment
import id.CancelExportEvent
import id.PreviewViewModel
import id.SetProjectEvent
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.i5.AppDelegate
import androidx.media3.common.Player
import app.ffmpeg.Project

class PreviewFragment : BaseFragment<PlayerBinding>() {
    private val viewModel: PreviewViewModel by viewModel()
    private val playbackController = AppDelegate(this)
    /**
     * Mirrors the view model's render loading flag; while it is true, onResume leaves both the
     * player and the button animation stopped.
     */
    private val isPaused = MutableStateFlow(false)

    private var playerJob: Job? = null
    /**
     * Set once openPreview has navigated away, so a later onResume does not restart playback or
     * the animation.
     */
    private var hasNavigated = false
    private var loadingState: RemoveWatermarkHintDialogFragment? = null

    override fun inflateBinding(inflater: LayoutInflater): PlayerBinding {
        return PlayerBinding.inflate(inflater)
    }
    private fun setAnimating(isPlaying: Boolean) {
        // Runs only while the fragment is attached; start and stop drive the animated background
        // of the remove-watermark button.
        if (isAdded) {
            (requireBinding().btnRemoveWatermark.background as AnimatedVectorDrawable).apply {
                if (isPlaying) {
                    start()
                } else {
                    stop()
                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        playbackController.pauseIfPlaying()
        setAnimating(false)
    }

    override fun onResume() {
        super.onResume()
        if (isPaused.value || hasNavigated) return

        playbackController.resumeIfReady()
        setAnimating(true)
    }
    override fun onDestroyView() {
        // Releases the player bound from playerState while the binding still exists, then cancels
        // playerJob, before the base class tears down the view.
        val player: Player? = requireBinding().previewPlayer.player
        player?.release()
        playerJob?.cancel()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.handleEvent(SetProjectEvent(
            requireArguments().get("PROJECT") as Project
        ))
        InterstitialAds.instance.loadAd()
        RewardAdManager.loadRewardAd()
        setBackPressedAction { openPreview() }

        val binding = requireBinding()
        setAnimating(true)

        binding.btnBack.setOnClickListener {
            openPreview()
        }

        binding.btnHome.setOnClickListener {
            openPreview()

        }

        binding.btnRemoveWatermark.setOnClickListener {
            openPreview()
        }

        // Uses the fragment's lifecycleScope rather than the view's, so this collection outlives
        // onDestroyView until the fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.renderProgress.collect { progress ->
                isPaused.value = progress.isLoading
            }
        }
        // Tied to the view lifecycle so the binding is never touched after onDestroyView; each
        // emitted player replaces the one shown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playerState.collect { player ->
                requireBinding().previewPlayer.player = player
            }
        }
    }

    private fun openPreview() {
        var path = requireArguments().getString("VIDEO_PATH", "")
        // On API 29 and up, colons become underscores before the lookup, e.g. a:b.mp4 becomes
        // a_b.mp4, and that file is deleted if present.
        if (Build.VERSION.SDK_INT >= 29) {
            path = path.replace(':', '_')
        }
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        viewModel.handleEvent(CancelExportEvent)
        // RENDER_QUALITY falls back to the string 11 when absent; WATERMARK false and FROM_PREVIEW
        // true go to the completed screen with the original path and project.
        val bundle = bundleOf(
            "PATH" to requireArguments().getString("PATH", ""),
            "PROJECT" to requireArguments().get("PROJECT") as Project,
            "RENDER_QUALITY" to requireArguments().getString("RENDER_QUALITY", "11"),
            "WATERMARK" to false,
            "FROM_PREVIEW" to true
        )
        navigateWith {
            findNavController().navigate(
                R.id.action_previewFragment_to_completedFragment,
                bundle
            )
        }
        hasNavigated = true
    }
    private companion object {
        private const val DEFAULT_FLAG = 0
    }
}
