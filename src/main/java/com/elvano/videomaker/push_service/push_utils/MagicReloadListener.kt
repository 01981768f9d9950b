package com.elvano.videomaker.push_service.push_utils

import analytics.AnalyticsLogger
import android.app.ForegroundServiceStartNotAllowedException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.elvano.videomaker.push_service.PushService
import push.notify.FsRestartEvent

class MagicReloadListener : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        if (RESTART_ACTIONS.contains(intent.action)) {

            try {
                // Start the PushService
                val pushService = Intent(context, PushService::class.java)
                ContextCompat.startForegroundService(context, pushService)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                if (Build.VERSION.SDK_INT < 33) {
                    AnalyticsLogger.log(FsRestartEvent.FS_RESTART_NOT_ALLOWED_OLD)
                } else {
                    AnalyticsLogger.log(FsRestartEvent.FS_RESTART_NOT_ALLOWED_13)
                }
            }
        }

    }

    companion object {
        @JvmField
        val RESTART_ACTIONS =
            arrayListOf(Intent.ACTION_BOOT_COMPLETED, "RELOAD_PUSH_SERVICE_ACTION")
    }
}
