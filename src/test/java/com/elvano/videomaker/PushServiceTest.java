/*
 * Checks the push service in a plain Application: creating PushService must put it in the
 * foreground with the panel layout and register a receiver for the unlock broadcast. An unlock
 * then posts a push under PUSH_ID and stores its time in the preferences file, a second unlock
 * right after posts nothing, and destroying the service leaves an alarm whose restart action,
 * handed to MagicReloadListener, starts PushService again. The second test sends two image-library
 * change notifications and polls, sleeping in real time, for exactly one push. setUp moves the
 * clock to 10:00 before each test, and idle() drains the main looper after each broadcast.
 */
package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.elvano.videomaker.push_service.PushService;
import com.elvano.videomaker.push_service.push_utils.MagicReloadListener;

import analytics.AnalyticsLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;

/**
 * The push chain on its own (a plain Application, so MagicApp's SDK start-up stays out of it):
 * the foreground panel service, the unlock push, the media-library push and the restart path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServiceTest {
    /**
     * Id under which the tests look up a push in the shadow NotificationManager; both the unlock
     * push and the media-library push are expected under it, while the foreground panel is read
     * separately.
     */
    private static final int PUSH_ID = 90523002;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // PushNotifier posts only between 08:00 and 21:59 local time: move the clock to 10:00.
        Calendar calendar = Calendar.getInstance();
        // Starts from now and goes two days ahead before setting the hour, so the moved clock
        // always lies later than the present one: run at 23:00 on day D, it becomes 10:00 on day
        // D+2, with minutes and seconds kept.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        // In Robolectric this sets the simulated wall clock, so 10:00 is what the code under test
        // reads as the current time.
        SystemClock.setCurrentTimeMillis(calendar.getTimeInMillis());
    }

    /**
     * Runs the main-looper tasks that are already due, without moving the clock; broadcasts sent
     * through the Application and work posted to the main thread take effect only after this.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelServiceUnlockPushAndRestart() {
        // create() runs only onCreate, with no onStartCommand, so the panel and the unlock
        // receiver checked next must come from onCreate.
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class).create();
        // The service shadow keeps the notification last passed to startForeground; null here
        // would mean the service never went into the foreground.
        Notification panel = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull("the panel notification", panel);
        assertEquals(R.layout.push_service_panel, panel.contentView.getLayoutId());
        // Checks that some receiver registered on the Application matches ACTION_USER_PRESENT, the
        // broadcast sent when the device is unlocked.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        Notification push = shadowOf(notifications).getNotification(PUSH_ID);
        assertNotNull("a push after unlock", push);
        assertEquals(R.layout.push_body, push.contentView.getLayoutId());
        // A positive last-sent time shows that the push recorded when it went out; the next unlock
        // is judged against this stored value.
        assertTrue(app.getSharedPreferences("preferences", Context.MODE_PRIVATE).getLong("PUSH_LAST_SENT_KEY", 0) > 0);

        // The interval since the last push has not passed: no second push.
        notifications.cancelAll();
        // cancelAll above empties the shadow's records, so a null lookup below means nothing new
        // was posted, rather than the first push still being counted.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertNull(shadowOf(notifications).getNotification(PUSH_ID));

        // Destroying the service arms the restart alarm; its action restarts the service.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The shadow AlarmManager was set just before this to report exact alarms as allowed;
        // destroy() runs onDestroy, and getNextScheduledAlarm below returns the alarm it left.
        controller.destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull("the restart alarm", shadowOf(alarms).getNextScheduledAlarm());
        // The receiver is called directly with the restart action instead of firing the alarm;
        // getNextStartedService then returns the intent it passed to startService.
        new MagicReloadListener().onReceive(app, new Intent("RELOAD_PUSH_SERVICE_ACTION"));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void mediaLibraryChangePostsAPushAfterTheDelay() throws Exception {
        // Created first so that the service is running when the MediaStore change notifications
        // arrive.
        ServiceController<PushService> controller = Robolectric.buildService(PushService.class).create();
        // Two changes within the sender's delay (two files saved at once) give one push.
        AnalyticsLogger.INSTANCE.clear();
        // AnalyticsLogger is a process-wide singleton, cleared just above so that the count at the
        // end covers only events from these two changes onward.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle();
        // DelayedPushSender waits 15 s on a background dispatcher.
        long end = System.nanoTime() + Duration.ofSeconds(40).toNanos();
        // Polls every 200 ms, draining the main looper each round, until both the push and its
        // media-library timestamp are present or 40 s have gone by; the deadline leaves room over
        // the sender's delay.
        while ((shadowOf(notifications).getNotification(PUSH_ID) == null
                || app.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                        .getLong("PUSH_MEDIA_LIBRARY_LAST_SENT_KEY", 0) == 0)
                && System.nanoTime() < end) {
            Thread.sleep(200);
            idle();
        }
        assertNotNull("a push after the media library changed", shadowOf(notifications).getNotification(PUSH_ID));
        assertTrue(app.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getLong("PUSH_MEDIA_LIBRARY_LAST_SENT_KEY", 0) > 0);
        // After the first push is seen, waits two more seconds and drains the looper, giving a
        // second, duplicate push time to be posted so that the count below would catch it.
        Thread.sleep(2_000);
        idle();
        // Counts B_PUSH_POSTED_ANY among the logged events; exactly 1 shows that the two changes
        // gave a single posted push.
        assertEquals("posted once", 1, AnalyticsLogger.INSTANCE.names(AnalyticsLogger.Kind.EVENT).stream()
                .filter("B_PUSH_POSTED_ANY"::equals).count());
        controller.destroy();
    }
}
