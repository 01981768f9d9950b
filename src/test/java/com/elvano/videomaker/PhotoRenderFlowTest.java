package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import ads.RewardAdManager;
import analytics.AnalyticsLogger;
import app.binding.PlayerBinding;
import app.quality.QualityActionLambda;

import com.elvano.videomaker.PhotoSelectorCropTest.FakeMedia;
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment;
import com.elvano.videomaker.presentation.fragments.preview.PreviewFragment;
import com.elvano.videomaker.presentation.fragments.quality.QualityFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Photo selector -> quality -> rendering -> preview with a template folder of the server's data
 * (python.json format: stubs/server-data/README.md): a gallery picture cropped into slot 0, continue,
 * a quality, a real ffmpeg render of the template's size into T/preview/video.mp4, its gallery copy
 * played in the preview, and the re-render without watermark to the saved video.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoRenderFlowTest {

    static void copyTree(Path from, Path to) throws Exception {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** On the photo selector: continue, then the quality button once its ads are loaded, until the quality screen is left (for the rendering screen). */
    static Fragment toRendering(AppRun run, int qualityButton) {
        run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment
                && ((PhotoSelectorFragment) run.currentFragment()).getViewModel().getState().getValue().getProject() != null, 10_000);
        ((PhotoSelectorFragment) run.currentFragment()).getBinding().btnContinue.performClick();
        run.waitFor(() -> run.currentFragment() instanceof QualityFragment && run.currentFragment().isResumed()
                && RewardAdManager.INSTANCE.getRewardedAd() != null, 10_000);
        run.currentFragment().getView().findViewById(qualityButton).performClick();
        // Kept as seen: each look runs the looper, and a render that fails at once has gone home by the next.
        Fragment[] next = new Fragment[1];
        run.waitFor(() -> !((next[0] = run.currentFragment()) instanceof QualityFragment), 10_000);
        return next[0];
    }

    /** ffprobe's "width,height" and duration of the video; an empty array when it is no finished MP4. */
    static String[] probe(File video) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0", video.getPath()).start();
        String[] probed = new String(probe.getInputStream().readAllBytes()).trim().split("\\s+");
        return probe.waitFor() == 0 ? probed : new String[0];
    }

    /** Mean grey of the watermark's corner (120x36 px, 12 px in from the bottom right) in the video's first frame. */
    static double watermarkCorner(File video) throws Exception {
        byte[] grey = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-vf", "crop=120:36:iw-132:ih-48,format=gray",
                "-frames:v", "1", "-f", "rawvideo", "-").start().getInputStream().readAllBytes();
        return IntStream.range(0, grey.length).map(i -> grey[i] & 255).average().getAsDouble();
    }

    @Test
    public void pickContinueRenderPreviewAndRenderAgainWithoutWatermark() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhotoSelectorCropTest.pictureInGallery();
        try (AppRun run = PhotoSelectorCropTest.startWithTemplate("FlowTemplate", true)) {
            File template = new File(app.getDataDir(), "FlowTemplate");
            run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
            PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
            run.waitFor(() -> selector.getViewModel().getSelectedImageItems().size() == 2, 10_000);
            PhotoSelectorCropTest.pickAndCrop(run, selector);

            // Full HD: the rewarded ad is shown, then the render runs at its quality (CRF 18, not the template's 23).
            AnalyticsLogger.INSTANCE.clear();
            assertEquals(QualityActionLambda.FULL_HD, toRendering(run, R.id.btnFullHd).requireArguments().getString("RENDER_QUALITY"));
            File video = new File(template, "preview/video.mp4");
            run.waitFor(() -> run.currentDestination() == R.id.previewFragment, 60_000);
            List<String> events = AnalyticsLogger.INSTANCE.names(AnalyticsLogger.Kind.EVENT);
            assertTrue(events.toString(), events.indexOf("AD_REWARD_DISMISSED") >= 0 && events.indexOf("AD_REWARD_DISMISSED") < events.indexOf("RENDER_STARTED"));
            assertTrue(new String(Files.readAllBytes(video.toPath()), "ISO-8859-1").contains("crf=18.0"));
            // A playable MP4 of the template's size and duration.
            JSONObject config = new JSONObject(Files.readString(new File(template, "python.json").toPath()));
            String[] probed = probe(video);
            assertEquals(config.getInt("width") + "," + config.getInt("height"), probed[0]);
            assertEquals(config.getDouble("duration"), Double.parseDouble(probed[1]), 0.1);
            double watermarked = watermarkCorner(video);
            // Copied into MediaStore under Movies/<app name>/, pending while copying; the preview plays the copy.
            assertEquals(1, FakeMedia.inserts.size());
            assertEquals("Movies/" + app.getString(R.string.app_name) + "/", FakeMedia.inserts.get(0).getAsString(MediaStore.Video.Media.RELATIVE_PATH));
            assertEquals(Integer.valueOf(1), FakeMedia.inserts.get(0).getAsInteger(MediaStore.Video.Media.IS_PENDING));
            assertEquals(Integer.valueOf(0), FakeMedia.updates.get(0).getAsInteger(MediaStore.Video.Media.IS_PENDING));
            assertEquals(video.length(), FakeMedia.file.length());

            PreviewFragment preview = (PreviewFragment) run.currentFragment();
            PlayerBinding binding = preview.requireBinding();
            // MediaStore keeps the file with ':' made '_'.
            File copy = new File(preview.requireArguments().getString("VIDEO_PATH").replace(':', '_'));
            assertEquals(FakeMedia.file, copy);
            ExoPlayer player = (ExoPlayer) binding.previewPlayer.getPlayer();
            assertEquals(Uri.fromFile(copy), player.getCurrentMediaItem().localConfiguration.uri);
            assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
            run.waitFor(player::isPlaying, 5_000);
            AnimatedVectorDrawable animation = (AnimatedVectorDrawable) binding.btnRemoveWatermark.getBackground();
            animation.forceAnimationOnUI(); // Robolectric has no render thread to animate on
            run.controller.pause();
            assertFalse(player.isPlaying() || animation.isRunning());
            run.controller.resume();
            run.waitFor(player::isPlaying, 5_000);
            assertTrue(animation.isRunning());

            // Remove watermark: the copy goes, the template renders again with the blank watermark, on to the saved video.
            binding.btnRemoveWatermark.performClick();
            assertFalse(copy.exists());
            run.waitFor(() -> run.currentDestination() == R.id.renderingFragment, 5_000);
            assertTrue(player.isReleased());
            Bundle rendering = run.currentFragment().requireArguments();
            assertEquals(template.getAbsolutePath(), rendering.getString("PATH"));
            assertTrue(rendering.getBoolean("FROM_PREVIEW"));
            run.waitFor(() -> run.currentDestination() == R.id.savedVideoFragment, 60_000);
            // The corner that showed the watermark shows the darker picture under the blank one.
            assertTrue(watermarked - watermarkCorner(video) > 40);
            Bundle saved = run.currentFragment().requireArguments();
            assertTrue(saved.getString("VIDEO_URI"), saved.getString("VIDEO_URI").startsWith(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).toString()));
            assertEquals(template.getAbsolutePath(), saved.getString("PATH"));
            assertEquals(video.length(), FakeMedia.file.length());
        }
    }

    @Test
    public void templateWhoseFfmpegArgumentsFailGoesHome() throws Exception {
        PhotoSelectorCropTest.images();
        try (AppRun run = PhotoSelectorCropTest.startWithTemplate("BrokenTemplate", true)) {
            Path json = run.controller.get().getDataDir().toPath().resolve("BrokenTemplate/python.json");
            Files.writeString(json, Files.readString(json).replace("libx264", "no_such_encoder"));
            toRendering(run, R.id.btnHd);
            run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 60_000);
            assertTrue(FakeMedia.inserts.isEmpty());
        }
    }

    /** The ffmpeg program writing the video, while it runs. */
    static boolean ffmpegWriting(File video) {
        return ProcessHandle.allProcesses().anyMatch(p -> p.info().commandLine().orElse("").contains(video.getPath()));
    }

    @Test
    public void backDuringRenderCancelsAndGoesBack() throws Exception {
        try (AppRun run = PhotoSelectorCropTest.startWithTemplate("CancelTemplate", true)) {
            // Its pictures read at their own pace (-re): a 4 s render, however fast the machine.
            Path json = run.controller.get().getDataDir().toPath().resolve("CancelTemplate/python.json");
            Files.writeString(json, Files.readString(json).replace("\"-loop\"", "\"-re\", \"-loop\""));
            File video = new File(json.getParent().toFile(), "preview/video.mp4");
            assertEquals(QualityActionLambda.HD, toRendering(run, R.id.btnHd).requireArguments().getString("RENDER_QUALITY"));
            run.waitFor(() -> ffmpegWriting(video), 10_000);
            run.controller.get().getOnBackPressedDispatcher().onBackPressed();
            // ffmpeg is stopped: it ends without a 4 s video.
            run.waitFor(() -> run.currentDestination() == R.id.qualityFragment && !ffmpegWriting(video), 10_000);
            String[] probed = probe(video);
            assertTrue(probed.length == 0 || Double.parseDouble(probed[1]) < 3);
        }
    }
}
