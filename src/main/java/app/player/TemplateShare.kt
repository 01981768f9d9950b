/*
 * View and fragment helpers for the preview and home screens, plus sharing: BlockShareIntent shows
 * the interstitial first and, from its callback, SharePendingShare opens the share chooser.
 */
package app.player

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.elvano.videomaker.presentation.fragments.home.HomeFragment
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Shows the banner container that holds the export banner ad. */
fun Context.loadAd(container: FrameLayout, file: File?) {
    // A null file hides the container; this only toggles visibility and loads nothing.
    container.isVisible = file != null
}

fun HomeFragment.setupBottomBarVisibility(visible: Boolean) {
    // With no view yet, or after it is destroyed, the safe call does nothing.
    view?.isVisible = visible
}

object Toasts {
    fun toast(fragment: Fragment, anchor: View, @StringRes message: Int, duration: Int) {
        // A detached fragment shows no toast, so a late call after leaving the screen is dropped.
        if (fragment.isAdded) Toast.makeText(anchor.context, message, duration).show()
    }
}

/** Shares only after the interstitial (unpaid users with the share-ad setting on). */
object BlockShareIntent {
    fun invoke(fragment: PreviewTemplateFragment) {
        fragment.showInterstitialAd { SharePendingShare(fragment).execute() }
    }
}

/** Opens the share sheet with the app's store link. */
class SharePendingShare(private val fragment: PreviewTemplateFragment) {
    /**
     * Runs in the fragment's lifecycle scope, so the job is cancelled once the fragment is
     * destroyed.
     */
    fun execute(): Job = fragment.lifecycleScope.launch {
        val context = fragment.requireContext()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=${context.packageName}")
        }
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
