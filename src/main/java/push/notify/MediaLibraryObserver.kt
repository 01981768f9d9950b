package push.notify

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.elvano.videomaker.push_service.PushService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Observes media library changes and schedules a push notification
 * when enough time has passed since the last media library push.
 */
class MediaLibraryObserver(
    private val context: Context,
    private val service: PushService,
    handler: Handler
) : ContentObserver(handler) {
    /** The push sender started by the last change that passed, while it waits out its delay. */
    private var sender: Job? = null

    /**
     * Called when the media library changes.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // The stored time defaults to 0, so the first change always passes the check. 18016500 ms
        // is five hours plus 16.5 seconds. The time is written only after the sender's delay, so
        // other changes within that delay also pass, and find the sender already started.
        super.onChange(selfChange, uri)

        // Check the time elapsed since the last media library push.
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .getLong("PUSH_MEDIA_LIBRARY_LAST_SENT_KEY", 0)
            .apply {

                // Allow the next push only after about five hours.
                if (System.currentTimeMillis() - this > 18016500L && sender?.isActive != true) {

                    // Post a push notification after a delay.
                    sender = service.serviceScope.launch {

                        // Sending a notification.
                        DelayedPushSender(context).run()
                    }
                }
            }
    }
}
