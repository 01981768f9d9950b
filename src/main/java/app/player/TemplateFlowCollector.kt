/*
 * Maps template events from the view model's event bus to Message values and acts on each:
 * progress updates, player resume or pause, ads, toasts, photo-selector navigation or sharing.
 */
package app.player

import androidx.core.os.bundleOf
import com.elvano.videomaker.presentation.fragments.home.HomeFragment
import billing.BILLING
import remoteconfig.SHARE_INTERSTITIAL_AD_SETTING
import remoteconfig.requireData
import androidx.navigation.fragment.findNavController
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterIsInstance

suspend fun PreviewTemplateFragment.templateFlowCollector(showLoading: Boolean) {
    // The when inside map is an expression, so it must cover every TemplateEvent subtype.
    viewModel.eventBus.events.filterIsInstance<TemplateEvent>()
        .map {
            when (it) {
                is ShowShareScreen -> Message.ShowShareScreen()

                is EventsViewModel.Event.FirstFrameFetched -> Message.FirstFrameReceived

                is PreviewState.VideoFrameData -> Message.VideoFrameData(
                    it.progress,
                    it.progressMessage
                )

                is NavigateToTemplateEdit -> Message.NavigateToEditor()
                is ShowBannerAdForExport -> Message.ShowExportAd
                is ShowToast -> Message.ShowToast(
                    R.string.template_fetch_error
                )
            }
        }
        .cancellable()
        .collect { message ->
            when (message) {
                is Message.VideoFrameData -> {
                    // setBannerVisible(true) comes before each progress update.
                    setBannerVisible(true)
                    (binding).progressIndicator.apply {
                        setProgress(
                            message.progress.toFloat().roundTo(20)
                        )
                        setMessage(message.progressMessage)
                        try {
                            // Exceptions from the redraw are swallowed, so collection keeps going
                            // after a failed invalidate.
                            invalidate()
                        } catch (_: Exception) {
                        }
                    }
                }

                is Message.FirstFrameReceived -> if (showLoading) dispatchPlayerEvent(
                    PlayerLifecycleEvent.ON_RESUME
                )

                is Message.ShowExportAd -> showInterstitialAd(
                    ::exportAdCallback
                )

                is Message.NavigateToEditor -> with(viewModel.state.value.destinationFile) {
                    (binding).progressIndicator.apply {
                        // Inside with(destinationFile), this is the possibly null file, not the
                        // fragment.
                        setMessage(R.string.adding_photos_to_templates)
                        show()
                    }
                    // The ad path needs both templateData on the message and adPoint in state;
                    // otherwise the banner goes invisible and navigation happens at once.
                    if (message.templateData != null && viewModel.state.value.adPoint) {
                        requireContext().loadAd(
                            (binding).bannerFrameLayout,
                            this
                        )
                    } else {
                        binding.bannerFrameLayout.invisible()
                        // checkNotNull throws IllegalStateException if destinationFile is null.
                        findNavController().navigate(
                            R.id.action_previewTemplateFragment_to_photoSelectorFragment,
                            bundleOf("TEMPLATE_PATH" to checkNotNull(this).absolutePath)
                        )
                    }
                }

                is Message.ShowToast -> { setBannerVisible(false); Toasts.toast(this, binding.coordinatorRoot, message.message, message.duration) }
                is Message.ShowShareScreen -> {
                    // The player pauses for every share message, even one with no file.
                    dispatchPlayerEvent(PlayerLifecycleEvent.ON_PAUSE)
                    // A null file ends the branch here; otherwise parentFragment must be a
                    // HomeFragment or the cast throws.
                    message.file?.apply {
                        (parentFragment as HomeFragment).setupBottomBarVisibility(true)
                        // BlockShareIntent runs only when BILLING.isActive is false and the remote
                        // setting is on; otherwise the result of SharePendingShare's execute() is
                        // stored in pendingTask.
                        if (!BILLING.isActive && requireData(SHARE_INTERSTITIAL_AD_SETTING))
                            BlockShareIntent.invoke(
                                this@templateFlowCollector
                            ) else {
                            pendingTask = SharePendingShare(
                                this@templateFlowCollector
                            ).execute()
                        }
                    }
                }
            }
        }
}
