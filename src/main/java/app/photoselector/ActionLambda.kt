/*
 * Runs one of several deferred actions picked by kind, casting target and value to the types that
 * kind expects. Kind 0 builds image slots from picked uris, kinds 1, 3 and 5 hand a nav
 * controller, an action id and a bundle to o3_2.Z, and kind 2 reuses a cached template file or
 * starts its download, reporting the outcome as view-model effects. Kind 4 picks between
 * RenderingAction and kind 3, kind 6 starts a foreground service, and kind 8 yields creation
 * extras. Kinds with no value of their own return Unit.
 */
package app.photoselector

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.elvano.videomaker.presentation.fragments.preview.PreviewFragment
import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment
import com.elvano.videomaker.presentation.fragments.settings.SettingsFragment
import com.elvano.videomaker.video_service.VideoModel
import download.FetchRequest
import download.FetchRequestWrapper
import effects.DefaultCallbacks
import app.mvi.BaseFragment.Companion.runAction
import app.core2.ActivityHolder as ActivityHost
import java.io.File
import java.util.concurrent.TimeUnit
import app.ffmpeg.Project
import rendering.RenderSuccess
import rendering.RenderingAction
import app.player.TemplateViewModel

/**
 * A target or value of the wrong type fails with ClassCastException only when invoked, since
 * construction just stores them.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
    val value: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = value as PhotoSelectorViewModel
                // Extra uris beyond the slot count are dropped, so 5 uris for 3 slots keep the
                // first 3; fewer uris than slots leave the later slots out, and every index stays
                // below items.size.
                val uris = (target as List<Uri>).take(viewModel.items.size)
                // Pairs each picked uri with the size of the slot it fills
                return ImageSlots(
                    uris.mapIndexed { index, uri ->
                        ImageSlot(
                            viewModel.items[index].width,
                            viewModel.items[index].height,
                            uri
                        )
                    }
                )
            }
            1 -> o3_2.Z(
                NavHostFragment.findNavController(target as PreviewFragment),
                R.id.action_previewFragment_to_renderingFragment,
                value as Bundle?
            )
            2 -> {
                val viewModel = target as TemplateViewModel
                val videoModel: VideoModel = value as VideoModel
                // Throws if the model has no zip url, before the file check runs.
                val videoZip = videoModel.videoZip!!
                val fileName = videoModel.title
                val file = File(viewModel.dataDir, fileName)
                // An existing file counts as a ready template: state is updated and no download
                // starts.
                val callback: DefaultCallbacks = if (file.exists()) {
                    viewModel.emitState(
                        FileStateUpdate(file, 1)
                    )
                    DefaultCallbacks.TEMPLATE_READY
                } else {
                    // Emitted before the connectivity check, so an offline attempt sends
                    // DOWNLOAD_STARTED and then NO_INTERNET.
                    viewModel.emitEffect(DefaultCallbacks.DOWNLOAD_STARTED)
                    if (!viewModel.networkChecker.isConnected()) {
                        DefaultCallbacks.NO_INTERNET
                    } else {
                        try {
                            viewModel.targetDir = file
                            val manager = viewModel.manager!!
                            val request = FetchRequest().apply {
                                url(videoZip)
                                connectTimeout = 5
                                connectTimeoutUnit(TimeUnit.SECONDS)
                                readTimeoutUnit(TimeUnit.SECONDS)
                                retryCount = 3
                                priority = 1
                                // The archive goes next to the target, e.g. dataDir/Title becomes
                                // dataDir/Title.zip.
                                val path = "${viewModel.targetDir?.absolutePath}.zip"
                                // This throw, like a null manager, lands in the catch and yields
                                // DOWNLOAD_FAILED.
                                if (File(path).isDirectory) {
                                    throw IllegalArgumentException("destinationFilePath cannot be a directory")
                                }
                                destinationFilePath = path
                                listener = viewModel.downloadCallback
                            }
                            manager.b(FetchRequestWrapper(request))
                            // A queued download returns at once without an effect; later progress
                            // goes to the downloadCallback listener.
                            return Unit
                        } catch (e: Exception) {
                            DefaultCallbacks.DOWNLOAD_FAILED
                        }
                    }
                }
                // Reached for the ready, offline and failed cases only.
                viewModel.emitEffect(callback)
            }
            3 -> {
                val frag = target as RenderingFragment
                // PATH falls back to an empty string when the fragment's arguments lack it.
                o3_2.Z(
                    NavHostFragment.findNavController(frag),
                    R.id.action_renderingFragment_to_previewFragment,
                    bundleOf(
                        "PATH" to frag
                            .requireArguments()
                            .getString("PATH", ""),
                        "PROJECT" to (value as Project?),
                        "VIDEO_PATH" to frag.viewModel.videoPath
                    )
                )
            }
            4 -> {
                val fragment = target as RenderingFragment
                // When rendering was opened from preview, RenderingAction kind 0 runs instead of
                // navigating with the rendered project through kind 3.
                if (fragment.requireArguments().getBoolean("FROM_PREVIEW", false)) {
                    runAction(fragment, RenderingAction(fragment, 0))
                } else {
                    val project = (value as RenderSuccess).project
                    runAction(fragment, ActionLambda(fragment, 3, project))
                }
            }
            5 -> o3_2.Z(
                NavHostFragment.findNavController(target as SettingsFragment),
                R.id.action_settingsFragment_to_privacyFragment,
                bundleOf("URL_KEY" to (value as String?))
            )
            6 -> {
                val activity = (target as ActivityHost).activity as FragmentActivity
                val intent = value as Intent
                // On API 26 and above ContextCompat uses startForegroundService, so the service
                // must soon call startForeground.
                ContextCompat.startForegroundService(activity, intent)
            }
            // Uses the given extras producer, else the activity's default extras
            8 -> return (target as (() -> CreationExtras?)?)?.invoke()
                ?: (value as ComponentActivity).defaultViewModelCreationExtras
            // Kinds 7, 9, 10 and others were ad-library internals (not built by the app).
            else -> throw IllegalArgumentException("ActionLambda kind $kind")
        }
        return Unit
    }
}
