package com.elvano.videomaker.push_service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.widget.RemoteViews
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import com.elvano.videomaker.R
import com.elvano.videomaker.push_service.push_utils.MagicReloadListener
import com.elvano.videomaker.push_service.push_utils.UserPresentListener
import intents.NumberCompare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import push.notify.MediaLibraryObserver

class PushService : Service() {
    val serviceScope = CoroutineScope(Dispatchers.Default)
    private var mediaObserver: MediaLibraryObserver? = null
    private val userPresentListener by lazy { UserPresentListener() }
    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel =
            NotificationChannel(
                "MAGIC_FS_CHANNEL_ID_080523001",
                "Video Maker Main FS Channel Name",
                NotificationManager.IMPORTANCE_LOW
            )
        notificationChannel.enableVibration(false)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(notificationChannel)
        val tmpPanel = RemoteViews(applicationContext.packageName, R.layout.push_service_panel)
        tmpPanel.setOnClickPendingIntent(
            R.id.panelBtn1,
            NumberCompare.createPendingIntent(this, 80523011)
        )

        tmpPanel.setOnClickPendingIntent(
            R.id.panelBtn2,
            NumberCompare.createPendingIntent(this, 80523012)
        )

        val builder = NotificationCompat.Builder(this, "MAGIC_FS_CHANNEL_ID_080523001")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setCustomContentView(tmpPanel)
            .setCustomBigContentView(tmpPanel)
            .setOngoing(true)


        try {
            startForeground(80523001, builder.build())
        } catch (e: java.lang.Exception) {
            // Failing to start in the foreground is ignored.
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(userPresentListener, intentFilter)

        val handler = Handler(Looper.getMainLooper())
        val observer = MediaLibraryObserver(this,this, handler)
        mediaObserver = observer
        contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
    }

    override fun onDestroy() {
        serviceScope.cancel()

        // Schedule a restart of the service through MagicReloadListener.
        val intent = Intent(this, MagicReloadListener::class.java).apply {
            action = "RELOAD_PUSH_SERVICE_ACTION"
        }
        val pendingIntent = PendingIntent.getBroadcast(
            this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarmManager: AlarmManager =
            this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val targetTime = System.currentTimeMillis() + RESTART_DELAY_MILLIS
        val isSettable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else true

        if (isSettable)
            AlarmManagerCompat.setExact(
                alarmManager,
                AlarmManager.RTC_WAKEUP,
                targetTime,
                pendingIntent
            )
        unregisterReceiver(userPresentListener)
        mediaObserver?.let { contentResolver.unregisterContentObserver(it) }
        stopForeground(STOP_FOREGROUND_DETACH)
        super.onDestroy()
    }

    companion object {
        const val RESTART_DELAY_MILLIS = 9000L * 3L
    }
}
