package intents

import android.app.PendingIntent
import android.content.Context
import push.notify.PushNotifier

/**
 * Pending intents of the foreground service panel buttons: each opens MainActivity with its [id]
 * under MAGIC_PUSH_EXTRAS_KEY, like a tap on a push.
 */
object NumberCompare {

    @JvmStatic
    fun createPendingIntent(context: Context, id: Int): PendingIntent =
        PushNotifier.createContentIntent(context, id)
}
