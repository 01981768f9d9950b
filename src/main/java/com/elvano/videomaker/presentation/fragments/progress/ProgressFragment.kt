/*
 * Shows download progress for a template. It builds a download manager, sends the template details
 * to DownloadViewModel, and prints each percentage the view model emits. The shared view model
 * supplies the item list and selected position, and the arguments supply the source URL and target
 * file. The native ad container is shown only while an ad is present.
 */
package com.elvano.videomaker.presentation.fragments.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.z_2
import androidx.fragment.app.viewModels
import androidx.fragment.app.w_2
import androidx.lifecycle.lifecycleScope
import com.elvano.videomaker.admob.AdNative
import app.mvi.BaseViewModelFragment
import kotlinx.coroutines.launch
import l4.LayoutBinding
import l6.Downloader
import app.progress.DownloadDetails
import app.progress.DownloadViewModel
import n1.ManagerBuilder
import app.binding.ProgressFragmentBinding
import app.progress.observeRetryLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class ProgressFragment : BaseViewModelFragment<ProgressFragmentBinding>() {
    
    val viewModel: DownloadViewModel by viewModel()
    private val fragmentHandler = w_2(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Download manager setup: application context, downloader and a limit of 3
        val builder = ManagerBuilder(5)
        builder.context = requireActivity().applicationContext
        builder.downloader = Downloader(null)
        builder.concurrentLimit = 3
        val manager = z_2(builder)

        val items = sharedViewModel.items
        val dataDir = requireActivity().dataDir
        val selectedPosition = sharedViewModel.selectedPosition
        // A missing argument leaves the literal fallback text as the URL. Likewise, the file below
        // becomes a relative path named by its fallback text.
        val downloadUrl: String = requireArguments().getString("TEMPLATE_PATH", "null path")
        val destination = File(requireArguments().getString("TEMPLATE_FILE", "null file"))

        val fragment = fragmentHandler.J as ProgressFragment
        // Starts the label at 0% before the event is sent, so it shows a value until the first
        // progress emission arrives.
        fragment.binding.progressText.text = "0%"
        fragment.viewModel.sendEvent(
            DownloadDetails(manager, items, dataDir, selectedPosition, downloadUrl, destination)
        )

        AdNative.nativeAdLiveData.observe(viewLifecycleOwner) { nativeAd ->
            binding.adContainer.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch { observeRetryLauncher(this@ProgressFragment) }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and never writes to a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.progress.collect { percent ->
                binding.progressText.text = "$percent%"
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
