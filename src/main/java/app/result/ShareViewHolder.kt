/*
 * Holds one result item's views, its current player and its collection job, and shares a
 * plain-text message to one chosen app. shareTo builds an ACTION_SEND intent limited to the
 * package that Lookups returns for the type. It checks through PackageManager that this package is
 * installed and, if so, opens a chooser; if not, it shows a centred toast with the app label from
 * Lookups.
 */
package app.result

import android.content.Intent
import android.content.pm.PackageManager
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.RenderBlock
import app.util.AppContextProvider
import com.elvano.videomaker.R
import androidx.media3.exoplayer.ExoPlayer
import app.diff.s1_2
import kotlinx.coroutines.Job

class ShareViewHolder(
    val adapter: ResultAdapter,
    val fragment: Fragment,
    val binding: RenderBlock
) : s1_2(binding.root) {

    /**
     * Set by each bind. It is null before the first bind, and then setPlaybackEnabled does
     * nothing.
     */
    var player: ExoPlayer? = null
    /** The share flow's collection started by the latest bind. */
    var collectJob: Job? = null
      /**
       * Time in SystemClock.elapsedRealtime milliseconds of the last generic share that
       * ShareClickListener accepted.
       */
      var lastShareTime: Long = 0L

    fun setPlaybackEnabled(enabled: Boolean) {
        player?.playWhenReady = enabled
        if(enabled){
            binding.fragmentShareExoPlayer.hideController()
        }

    }
    fun shareTo(type: Int)             {
        val shareText =
            "Hey check out my app at: https://play.google.com/store/apps/details?id=${AppContextProvider.get().packageName}"

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, shareText)
            this.type = "text/plain"

            val packageName = Lookups.getSocialPackageName(type)
            setPackage(packageName)
        }

        val packageName = Lookups.getSocialPackageName(type)

        val packageManager = fragment.requireContext().packageManager
        val installed =
            try {
                // getPackageInfo throws NameNotFoundException when the package cannot be found,
                // and the catch below turns that into false.
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

        if (installed) {
            try {
                val chooser = Intent.createChooser(shareIntent, "Share Video...")
                fragment.startActivity(chooser)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val appName = Lookups.getSocialAppLabel(type)
            val message = fragment.requireContext().getString(
                R.string.whatsapp_is_not_installed,
                appName
            )
            Toast.makeText(
                fragment.requireContext(),
                message,
                Toast.LENGTH_SHORT
            ).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }

    }





}
