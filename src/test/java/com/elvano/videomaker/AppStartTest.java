package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.elvano.videomaker.presentation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndSplashHandsOverToHome() throws Exception {
        try (AppRun run = AppRun.start()) {
            assertNotNull(GlobalContext.INSTANCE.getOrNull());
            assertEquals(MagicApp.Companion.getInstance(), run.controller.get().getApplication());
            assertEquals(R.id.homeFragment, run.currentDestination());
        }
    }
}
