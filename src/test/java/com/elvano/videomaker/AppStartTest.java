package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.elvano.videomaker.push_service.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsSplashStartsThePushServiceAndHandsOverToHome() throws Exception {
        try (AppRun run = AppRun.start()) {
            assertNotNull(GlobalContext.INSTANCE.getOrNull());
            assertEquals(MagicApp.Companion.getInstance(), run.controller.get().getApplication());
            assertEquals(R.id.homeFragment, run.currentDestination());
            // Robolectric records each service the application starts; this takes the oldest one
            // not yet read.
            Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the splash starts the push service", service);
            assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        }
    }
}
