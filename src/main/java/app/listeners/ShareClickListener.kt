package app.listeners

import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.player.VideoPlayerHolder

/**
 * Share button of a preview page (kind 11): pauses the page and opens the system share sheet with
 * the app's store link, at most once per two seconds.
 */
class ShareClickListener(private val kind: Int, private val holder: VideoPlayerHolder) : View.OnClickListener {
    // Starts 2 s back, so the first tap is taken even right after boot (elapsedRealtime near 0).
    private var lastShareTime = -2_000L

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastShareTime < 2000L) return
        lastShareTime = SystemClock.elapsedRealtime()
        holder.setPlaying(false)
        val context = v.context
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                "Hey check out my app at: https://play.google.com/store/apps/details?id=${context.packageName}"
            )
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
