package push.notify

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withStarted
import app.core2.ActivityHolder

/**
 * Throws if the held activity is not a FragmentActivity. withStarted throws if the lifecycle is
 * destroyed before it starts.
 */
class ResumeIntentLauncher
    (private val host: ActivityHolder, private val intent: Intent) {
    /**
     * Starts [intent] once the activity has at least reached the started state.
     */
    suspend fun run() {

        // Activity.
        val activity = host.activity as FragmentActivity

        // We will wait until the activity reaches the state you need.
        activity.lifecycle.withStarted {

            // Start the service the intent names (PushService) while the activity is in front.
            ContextCompat.startForegroundService(activity, intent)
        }
    }
}
