package com.elvano.videomaker.push_service.push_utils

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import pushdata.PushPool
import push.notify.PushNotifier
import kotlin.random.Random

class UserPresentListener : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Gelen intent'in aksiyonunu kontrol edin
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            // Ekranın açıldığını kontrol edin

            val myKM =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (!myKM.isKeyguardLocked) {
                val nanoTime = System.nanoTime()
                val seededRandom = Random(nanoTime)
                val randomIndex: Int =
                    seededRandom.nextInt(PushPool.items.size)

                // The push interval is shorter when no video was made for a long time
                val sf =
                    context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                val lastvideo = sf.getLong("LAST_VIDEO_DONE_KEY", 0)
                val longInterval = 18006000L
                val idleThreshold = 97200000L
                val duration =
                    if ((System.currentTimeMillis() - lastvideo) > idleThreshold) {
                        9003000L
                    } else longInterval
                val lastTime =
                    context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                        .getLong(
                            "PUSH_LAST_SENT_KEY", 0L
                        )
                val currentTime = System.currentTimeMillis()
                val isSent = (currentTime - lastTime) > duration
                if (isSent) {
                    val push = PushNotifier(context = context)
                    push.postNotification(PushPool.items[randomIndex])
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
