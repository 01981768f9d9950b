/*
 * Tests the view model's "use now" path for a template before any screen is involved. setUp points
 * a TemplateViewModel at a fresh data folder, marks the network online and sends it an init event.
 * Each test then invokes the kind-2 action with a server URL and reads the effects the view model
 * emits, in order, from its events flow. Afterwards it checks what is left on disk and the
 * destination file in the view model's state.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.widget.z_2;

import app.core.DisplayConfig;
import app.effects.DownloadEffects;
import app.logging.FetchingLogger;
import app.permission.NetworkChecker;
import app.photoselector.ActionLambda;
import app.tooltip.Tooltip2Action;

import com.elvano.videomaker.AppRun;
import com.elvano.videomaker.video_service.VideoModel;

import java.io.File;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * "Use now" on a template preview page (ActionLambda kind 2) in the cases no screen test takes: the
 * template already on the device, and a download the server fails (the preview screen's own paths, the
 * download and no network, are PreviewTemplateFlowTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateDownloadFlowTest {
    private File dataDir;
    private TemplateViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        dataDir = new File(app.getFilesDir(), "data");
        dataDir.mkdirs();
        // Robolectric's default network lacks internet capability, so it is set here for the
        // NetworkChecker the view model is built with to read.
        AppRun.setOnline(true);
        viewModel = new TemplateViewModel(new FetchingLogger(), new NetworkChecker(app),
                new Tooltip2Action(new DisplayConfig(app)));
        n1.r_2 builder = new n1.r_2(5);
        builder.c = app;
        builder.b = 3;
        // The init event carries dataDir, the folder the tests later expect templates in and next
        // to.
        viewModel.handleEvent(new InitEvent(new z_2(builder), Collections.<VideoModel>emptyList(), dataDir, 0));
    }

    private VideoModel template(String zipPath) throws Exception {
        return new VideoModel("101", "Love_Story", "Love", null, null, AppRun.server().baseUrl() + zipPath);
    }

    /**
     * Blocks on the first value the events flow yields to a new collector; if none arrives within
     * 20 s, withTimeout throws and the test fails instead of hanging.
     */
    private Object nextEffect() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> TimeoutKt.withTimeout(20_000L, (s, c) -> FlowKt.first(viewModel.getEvents(), c), cont));
    }

    @Test
    public void templateAlreadyOnTheDeviceIsUsedWithoutADownload() throws Exception {
        File folder = new File(dataDir, "Love_Story");
        // Creating the folder first makes the template count as already on the device; mkdirs
        // returns false if it already existed, which would mean an earlier run leaked it.
        assertTrue(folder.mkdirs());
        new ActionLambda(viewModel, 2, template("files/templates/101/Love_Story.zip")).invoke();
        assertSame(effects.DefaultCallbacks.TEMPLATE_READY.INSTANCE, nextEffect());
        assertEquals(folder, viewModel.getState().getValue().getDestinationFile());
        // No Love_Story.zip proves nothing was downloaded.
        assertFalse(new File(dataDir, "Love_Story.zip").exists());
    }

    @Test
    public void failedDownloadGivesTheFailedEffect() throws Exception {
        // The server has no missing.zip, so the download starts and then fails.
        new ActionLambda(viewModel, 2, template("files/templates/101/missing.zip")).invoke();
        // The two effects come in this order: the start is reported before the failure.
        assertSame(effects.DefaultCallbacks.DOWNLOAD_STARTED.INSTANCE, nextEffect());
        assertSame(DownloadEffects.DOWNLOAD_FAILED.INSTANCE, nextEffect());
        // A failed download leaves no template folder and no destination file in the state.
        assertFalse(new File(dataDir, "Love_Story").exists());
        assertNull(viewModel.getState().getValue().getDestinationFile());
    }
}
