package pushenv

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Gate for reminder pushes: a push is suppressed when the user has turned the app's notifications
 * off (on Android 13+ this also covers a POST_NOTIFICATIONS permission that is not granted).
 */
class PushEnvironment(val context: Context) {

    fun isSuppressed(): Boolean =
        !NotificationManagerCompat.from(context).areNotificationsEnabled()
}
