package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.appcompat.widget.z_2;

import app.core.DisplayConfig;
import app.effects.DefaultCallbacks;
import app.effects.DownloadEffects;
import app.logging.FetchingLogger;
import app.permission.NetworkChecker;
import app.photoselector.ActionLambda;
import app.tooltip.Tooltip2Action;

import com.elvano.videomaker.video_service.VideoModel;

import java.io.File;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import templateserver.TemplateServer;

/**
 * "Use now" on a template preview page (ActionLambda kind 2) against the template server stand-in:
 * download, unzip into the data folder, destination set and the done effect; a template already on
 * the device; no network; a failed download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateDownloadFlowTest {
    private Application app;
    private TemplateServer server;
    private File dataDir;
    private TemplateViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TemplateServer.start();
        dataDir = new File(app.getFilesDir(), "data");
        dataDir.mkdirs();
        setOnline(true);
        viewModel = new TemplateViewModel(new FetchingLogger(), new NetworkChecker(app),
                new Tooltip2Action(new DisplayConfig(app)));
        n1.r_2 builder = new n1.r_2(5);
        builder.c = app;
        builder.b = 3;
        viewModel.handleEvent(new InitEvent(new z_2(builder), Collections.<VideoModel>emptyList(), dataDir, 0));
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private VideoModel template(String zipPath) {
        return new VideoModel("101", "Love_Story", "Love", null, null, server.baseUrl() + zipPath);
    }

    private Object nextEffect() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> TimeoutKt.withTimeout(20_000L, (s, c) -> FlowKt.first(viewModel.getEvents(), c), cont));
    }

    @Test
    public void downloadsUnzipsAndSetsTheTemplateFolder() throws Exception {
        new ActionLambda(viewModel, 2, template("files/templates/101/Love_Story.zip")).invoke();
        assertSame(effects.DefaultCallbacks.DOWNLOAD_STARTED.INSTANCE, nextEffect());
        assertSame(DefaultCallbacks.DEFAULT_EFFECT.INSTANCE, nextEffect());
        File folder = new File(dataDir, "Love_Story");
        assertEquals(folder, viewModel.getState().getValue().getDestinationFile());
        assertTrue(new File(folder, "python.json").isFile());
        assertFalse("zip deleted", new File(dataDir, "Love_Story.zip").exists());
        assertEquals(1000, (int) viewModel.getDownloader().getCounter().getValue());

        // Second tap: the folder is on the device, no download.
        new ActionLambda(viewModel, 2, template("files/templates/101/Love_Story.zip")).invoke();
        assertSame(effects.DefaultCallbacks.TEMPLATE_READY.INSTANCE, nextEffect());
    }

    @Test
    public void noNetworkGivesTheNoInternetEffect() throws Exception {
        setOnline(false);
        new ActionLambda(viewModel, 2, template("files/templates/101/Love_Story.zip")).invoke();
        assertSame(effects.DefaultCallbacks.DOWNLOAD_STARTED.INSTANCE, nextEffect());
        assertSame(effects.DefaultCallbacks.NO_INTERNET.INSTANCE, nextEffect());
        assertFalse(new File(dataDir, "Love_Story").exists());
    }

    @Test
    public void failedDownloadGivesTheFailedEffect() throws Exception {
        new ActionLambda(viewModel, 2, template("files/templates/101/missing.zip")).invoke();
        assertSame(effects.DefaultCallbacks.DOWNLOAD_STARTED.INSTANCE, nextEffect());
        assertSame(DownloadEffects.DOWNLOAD_FAILED.INSTANCE, nextEffect());
        assertFalse(new File(dataDir, "Love_Story").exists());
        assertNotNull(viewModel.getState().getValue());
    }
}
