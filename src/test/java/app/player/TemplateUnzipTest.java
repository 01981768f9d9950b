/*
 * Checks that unpacking a downloaded archive fails cleanly in two cases: an entry whose path
 * climbs out of the data folder, and a file that is not a zip. The test writes the archive itself
 * and calls the view model's download callback directly, so no server or network is involved.
 * After each failure it checks the emitted effect, the disk and the state. A DownloadViewModel is
 * then given the same broken file.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.DisplayConfig;
import app.effects.DownloadEffects;
import app.logging.FetchingLogger;
import app.permission.NetworkChecker;
import app.progress.DownloadViewModel;
import app.tooltip.Tooltip2Action;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The downloaded archive's unzip (TemplateDownloadCallback kind 0): a zip-slip entry and a non-zip file fail the download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateUnzipTest {

    @Test
    public void entryLeavingTheDataFolderOrBrokenArchiveFailsAndLeavesNoTemplate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dataDir = new File(app.getFilesDir(), "data");
        dataDir.mkdirs();
        TemplateViewModel viewModel = new TemplateViewModel(new FetchingLogger(), new NetworkChecker(app),
                new Tooltip2Action(new DisplayConfig(app)));
        // targetDir is set by hand because no download ran to choose it.
        viewModel.targetDir = new File(dataDir, "Evil");

        File zip = new File(dataDir, "Evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entry names are relative to dataDir: this one lands inside targetDir, so a partial
            // template exists before the bad entry is reached.
            out.putNextEntry(new ZipEntry("Evil/python.json"));
            out.write("{}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
        }
        viewModel.downloadCallback.onDownloaded(zip.getPath());
        assertSame(DownloadEffects.DOWNLOAD_FAILED.INSTANCE, nextEffect(viewModel));
        assertFalse(new File(dataDir.getParentFile(), "outside.txt").exists());
        // The folder begun by the first entry is removed on failure, not left half unpacked.
        assertFalse(viewModel.targetDir.exists());
        assertEquals(null, viewModel.getState().getValue().getDestinationFile());

        // The archive is overwritten with an HTML body, the kind a server can send in place of a
        // file.
        Files.write(zip.toPath(), "<html>not found</html>".getBytes(StandardCharsets.UTF_8));
        viewModel.downloadCallback.onDownloaded(zip.getPath());
        assertSame(DownloadEffects.DOWNLOAD_FAILED.INSTANCE, nextEffect(viewModel));
        assertFalse(viewModel.targetDir.exists());
        // Only the half-unpacked template is removed; the downloaded file itself stays.
        assertTrue(zip.exists());

        // The progress screen's download (kind 1) does not finish on a broken archive either.
        DownloadViewModel progress = new DownloadViewModel(new FetchingLogger(), new NetworkChecker(app));
        progress.setDestinationFile(new File(dataDir, "Broken"));
        progress.getProgressListener().onDownloaded(zip.getPath());
        // The counter staying at 0 means the progress screen never reached its finished state.
        assertEquals(0, (int) progress.getState2().getCounter().getValue());
        assertFalse(progress.getDestinationFile().exists());
    }

    /**
     * The effect comes from an in-process callback, so 5 s is enough here; on timeout the test
     * fails instead of hanging.
     */
    private static Object nextEffect(TemplateViewModel viewModel) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> TimeoutKt.withTimeout(5_000L, (s, c) -> FlowKt.first(viewModel.getEvents(), c), cont));
    }
}
