package push.notify

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed
import app.core2.ActivityHolder
import com.elvano.videomaker.presentation.MainActivity

/**
 * Runs [target] through the main activity's permission requester once the activity is resumed.
 */
class ResumedPushOpener
    (private val host: ActivityHolder, private val target: () -> Unit) {

    // Throws if the resumed activity is not MainActivity. Whether [target] runs depends on the
    // permission requester, not on this class.
    suspend fun run() {

        // Activity.
        val activity = host.activity as FragmentActivity

        // We will wait until the activity reaches the state you need.
        activity.lifecycle.withResumed {

            // Go to the target screen.
            (activity as MainActivity).permission.requestPermissions(onGranted = target, onDenied = {})
        }
    }
}
