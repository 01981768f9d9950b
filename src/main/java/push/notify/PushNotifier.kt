/*
 * Posts one heads-up notification for a PushMessage, but only when the environment doesn't
 * suppress it, the screen is unlocked and interactive, and the local hour is within activeHours;
 * any failed check returns before anything is shown, logged or stored. When all checks pass, it
 * registers the channel, fills a custom layout with the message and button strings, and posts it
 * under the fixed ID 90523002, so a newer post replaces an older one still showing. It then logs
 * two analytics events and stores PUSH_LAST_SENT_KEY, which is separate from the media library key
 * that DelayedPushSender writes even when nothing was posted.
 */
package push.notify

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import analytics.AnalyticsLogger
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.MainActivity
import pushdata.PushMessage
import pushenv.PushEnvironment
import java.util.Date

class PushNotifier (private val context: Context) {

    /**
     * Created on the first call to postNotification, and reused by later calls on this instance.
     */
    private val environment: PushEnvironment by lazy { PushEnvironment(context) }

    companion object {
        /**
         * Hours of the day during which notifications may be posted.
         */
        val activeHours = 8..21

        /**
         * Creates an intent that opens [MainActivity] with the push [id] as an extra.
         */
        fun createContentIntent(context: Context, id: Int): PendingIntent {
            // The ID is both the request code and the extra, so type ordinal 2 gives request code
            // 2 with extra 2, and each push type keeps its own PendingIntent.
            return Intent(context, MainActivity::class.java)
                .apply {
                    // Clearing the task makes MainActivity start fresh as the root of its task
                    // instead of joining an existing back stack.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("MAGIC_PUSH_EXTRAS_KEY", id)
                }
                .let { PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_IMMUTABLE) }
        }
    }

    /**
     * Show notification with [data].
     */
    fun postNotification(data: PushMessage) {
        // Post only when not suppressed, the device is unlocked and awake, and within active hours.
        if (environment.isSuppressed()) {
            return
        }
        val keyguard = environment.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguard.isKeyguardLocked) {
            return
        }
        // Date().hours is the local hour from 0 to 23, and the range is inclusive, so 21:59 passes
        // and 22:00 returns.
        if (Date().hours !in activeHours) {
            return
        }
        val power = environment.context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!power.isInteractive) {
            return
        }

        // Notification manager instance.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create notification channel.
        val channel = NotificationChannel(
            "VID_MAK_PUSH_CHANNEL_ID_90523002",
            "VID_MAK_PUSH_CHANNEL_ID_90523002",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(true)
        }
        // Runs on every post; calling it with an existing channel ID doesn't create a second
        // channel.
        manager.createNotificationChannel(channel)

        // Initialize notification body with UI message.
        val body = RemoteViews(context.packageName, R.layout.push_body).apply {
            setTextViewText(R.id.tvPushMessage, context.getString(data.messageRes))
            setTextViewText(R.id.btnGoApp, context.getString(data.buttonRes))
            data.type.
                let { type ->
                    setOnClickPendingIntent(R.id.btnGoApp, createContentIntent(context, type.ordinal))
                    // The button and the whole layout get the same request code and extra, so a
                    // tap on either opens the app the same way.
                    setOnClickPendingIntent(R.id.rootView, createContentIntent(context, type.ordinal))
                }
        }

        // Create notification: notification builder object.
        val builder = NotificationCompat.Builder(context, "VID_MAK_PUSH_CHANNEL_ID_90523002")
            .apply {
                setSmallIcon(R.drawable.ic_launcher_foreground)
                setColor(context.getColor(R.color.colorAccent))
                setTicker("")
                setDefaults(Notification.DEFAULT_ALL)
                setAutoCancel(true)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                // One RemoteViews serves the collapsed, expanded and heads-up views, so all three
                // show the same layout.
                setCustomContentView(body)
                setCustomBigContentView(body)
                setCustomHeadsUpContentView(body)
            }

        // Build the notification.
        val notification = builder.build()

        // Show notification.
        manager.notify(90523002, notification)

        // Send stats.
        AnalyticsLogger.logEvent("B_PUSH_POSTED_" + data.type.name)
        AnalyticsLogger.logEvent("B_PUSH_POSTED_ANY")

        // Update last sent time.
        context
            .getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .edit()
            .putLong("PUSH_LAST_SENT_KEY", System.currentTimeMillis())
            .apply()
    }
}
