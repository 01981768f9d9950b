package push.notify

import android.content.Context
import kotlinx.coroutines.delay
import pushdata.PushPool
import kotlin.random.Random

/**
 * Posts a random push notification after a delay and updates the media library send time.
 */
class DelayedPushSender(private val context: Context) {

    /**
     * PushPool must not be empty, since nextInt throws for a zero bound. The media library time is
     * written even when PushNotifier skips posting.
     */
    suspend fun run() {

        // Wait 15 seconds before posting.
        delay(15000L)

        // Generate a pseudo random index.
        val index = System.nanoTime()
            .let { Random(it) }
            .nextInt(PushPool.size)

        // Show a notification.
        PushNotifier(context).postNotification(PushPool[index])

        // Update last sent time.
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit()
            .putLong("PUSH_MEDIA_LIBRARY_LAST_SENT_KEY", System.currentTimeMillis())
            .apply()
    }
}
