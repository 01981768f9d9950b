package push.notify

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withStarted
import activityhost.ActivityHolder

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

            // Open screen.
            activity.startActivity(intent)
        }
    }
}
