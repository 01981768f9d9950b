package com.elvano.videomaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.elvano.videomaker.presentation.MainActivity;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import templateserver.TemplateServer;

/** Test helper: the app run from its start against the template server stand-in on 127.0.0.1. */
public final class AppRun implements AutoCloseable {
    private static TemplateServer server;
    public final ActivityController<MainActivity> controller;

    private AppRun(ActivityController<MainActivity> controller) {
        this.controller = controller;
    }

    /** The one server of this JVM; the app reads its address once, from the setting. */
    public static synchronized TemplateServer server() throws Exception {
        if (server == null) server = TemplateServer.start();
        return server;
    }

    public static AppRun start() throws Exception {
        return start(true);
    }

    /** Points the app at the server, starts MainActivity (online or not) and runs the splash until home shows. */
    public static AppRun start(boolean online) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString("VIDEO_SERVICE_BASE_URL", server().baseUrl()).commit();
        setOnline(online);
        AppRun run = new AppRun(Robolectric.buildActivity(MainActivity.class).setup());
        run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 30_000);
        return run;
    }

    /** Gives the device's active network internet access (Robolectric's default network has none) or takes it away. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public NavHostFragment navHost() {
        return (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    public int currentDestination() {
        NavDestination destination = navHost().getNavController().getCurrentDestination();
        return destination == null ? 0 : destination.getId();
    }

    public Fragment currentFragment() {
        idle(0);
        return navHost().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the main looper and the app's background threads run for about ms milliseconds. */
    public void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        long advanced = 0; // the main looper's clock moves at least ms, however slow the machine is
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            advanced += 50;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end || advanced < ms);
    }

    /** Runs the app until the condition holds; fails after timeoutMs. */
    public void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in " + timeoutMs + " ms");
            idle(100);
        }
    }

    @Override
    public void close() {
        controller.pause().stop().destroy();
        if (GlobalContext.INSTANCE.getOrNull() != null) GlobalContext.INSTANCE.stopKoin();
    }
}
