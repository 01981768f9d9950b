/*
 * Runs a video render for a project and shows its progress. The arguments are turned into an
 * InitState and sent to ExportViewModel, and progress values are written to the label as
 * percentages. Render effects and a back callback are tied to the view lifecycle, and the
 * on-screen back image goes through the same dispatcher. The loading animation runs only while the
 * fragment is resumed.
 */
package com.elvano.videomaker.presentation.fragments.rendering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elvano.videomaker.admob.AdNative
import app.mvi.BaseFragment
import kotlinx.coroutines.launch
import l4.LayoutBinding
import app.rendering.ExportViewModel
import app.rendering.FragmentHandler
import app.rendering.InitState
import app.rendering.CollectEventsWhenStarted
import app.rendering.RenderingSuspendAction
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import ads.RewardAdManager
import app.binding.ProgressFragmentBinding
import app.ffmpeg.Project
import java.io.File

class RenderingFragment : BaseFragment<ProgressFragmentBinding>() {
    
    val viewModel: ExportViewModel by viewModel()
    val fragmentHandler = FragmentHandler(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = fragmentHandler.fragment as RenderingFragment
        val fragmentViewModel = fragment.viewModel
        // The fallbacks are an empty path, quality "11" and watermark on. PROJECT has no fallback,
        // so a missing or non-Project argument throws at the cast.
        val initState = InitState(
            File(fragment.requireArguments().getString("PATH", "")),
            fragment.requireArguments().get("PROJECT") as Project,
            fragment.requireArguments().getString("RENDER_QUALITY", "11"),
            fragment.requireArguments().getBoolean("WATERMARK", true)
        )
        fragmentViewModel.sendEvent(initState)
        // Render effects (start, error, success) lead the screen on; back cancels the render.
        viewLifecycleOwner.lifecycleScope.launch { CollectEventsWhenStarted(this@RenderingFragment) }
        @Suppress("UNCHECKED_CAST")
        addBackCallback { lifecycleScope.launch(block = RenderingSuspendAction(this@RenderingFragment, null) as suspend CoroutineScope.() -> Unit) }

        AdNative.loadAd()
        AdNative.nativeAdLiveData.observe(viewLifecycleOwner) { nativeAd ->
            binding.adContainer.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
        }
        RewardAdManager.loadRewardAd()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.progress.collect { percent ->
                binding.progressText.text = "$percent%"
            }
        }

        binding.imageBack.setOnClickListener {
            // Routing through the dispatcher makes the back image trigger the callback registered
            // above, the same one the system back gesture runs.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        setAnimationPlaying(true)
    }

    override fun onPause() {
        super.onPause()
        setAnimationPlaying(false)
    }

    /**
     * Called from onResume with true and from onPause with false, which ties the animation to the
     * resumed state. When the fragment is not added, neither call runs.
     */
    fun setAnimationPlaying(play: Boolean) {
        if(isAdded) {
            if (play) {
                binding.animationView.apply {
                    resumeAnimation()
                }
            } else {
                binding.animationView.apply {
                    pauseAnimation()
                }
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): LayoutBinding {
        return ProgressFragmentBinding.inflate(inflater)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
