package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlayerBinding;
import app.binding.RenderBlock;
import app.permission.PreferenceStore;
import app.result.ShareViewHolder;
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment;
import com.elvano.videomaker.presentation.fragments.preview.PreviewFragment;
import com.elvano.videomaker.video_service.VideoModel;
import home.VideosThumbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The rendered video's preview, the re-render without watermark, and the saved-video screen. */
@RunWith(RobolectricTestRunner.class)
public class PreviewResultFlowTest {

    /** From the start: template 101 through the photo selector and HD quality, rendered, on to preview. */
    static File renderToPreview(AppRun run) throws Exception {
        File template = new File(run.controller.get().getDataDir(), "ResultTemplate");
        PhotoRenderFlowTest.copyTree(new File("stubs/server-data/templates/101/template").toPath(), template.toPath());
        Bundle args = new Bundle();
        args.putString("TEMPLATE_PATH", template.getAbsolutePath());
        run.navHost().getNavController().navigate(R.id.photoSelectorFragment, args);
        run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment
                && ((PhotoSelectorFragment) run.currentFragment()).getViewModel().getState().getValue().getProject() != null, 10_000);
        ((PhotoSelectorFragment) run.currentFragment()).getBinding().btnContinue.performClick();
        run.waitFor(() -> run.currentDestination() == R.id.qualityFragment, 10_000);
        run.idle(1200);
        run.currentFragment().getView().findViewById(R.id.btnHd).performClick();
        run.waitFor(() -> run.currentDestination() == R.id.previewFragment, 120_000);
        return template;
    }

    private static AppRun startWithGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoRenderFlowTest.FakeMedia.inserts.clear();
        PhotoRenderFlowTest.FakeMedia.updates.clear();
        Robolectric.setupContentProvider(PhotoRenderFlowTest.FakeMedia.class, MediaStore.AUTHORITY);
        return AppRun.start();
    }

    @Test
    public void previewPlaysThenRemoveWatermarkRendersAgainToTheSavedVideo() throws Exception {
        try (AppRun run = startWithGallery()) {
            File template = renderToPreview(run);
            PreviewFragment preview = (PreviewFragment) run.currentFragment();
            PlayerBinding binding = preview.requireBinding();
            // MediaStore keeps the file with ':' made '_'.
            File video = new File(preview.requireArguments().getString("VIDEO_PATH").replace(':', '_'));
            assertTrue(video.isFile());
            ExoPlayer player = (ExoPlayer) binding.previewPlayer.getPlayer();
            assertEquals(Uri.fromFile(video), player.getCurrentMediaItem().localConfiguration.uri);
            assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
            run.waitFor(player::isPlaying, 5_000);
            AnimatedVectorDrawable animation = (AnimatedVectorDrawable) binding.btnRemoveWatermark.getBackground();
            animation.forceAnimationOnUI(); // Robolectric has no render thread to animate on
            run.controller.pause();
            assertFalse(player.isPlaying() || animation.isRunning());
            run.controller.resume();
            run.waitFor(player::isPlaying, 5_000);
            assertTrue(animation.isRunning());

            binding.btnRemoveWatermark.performClick();
            assertFalse(video.exists());
            run.waitFor(() -> run.currentDestination() == R.id.renderingFragment, 5_000);
            assertTrue(player.isReleased());
            Bundle rendering = run.currentFragment().requireArguments();
            assertEquals(template.getAbsolutePath(), rendering.getString("PATH"));
            assertFalse(rendering.getBoolean("WATERMARK", true));
            assertTrue(rendering.getBoolean("FROM_PREVIEW"));

            run.waitFor(() -> run.currentDestination() == R.id.savedVideoFragment, 60_000);
            Bundle saved = run.currentFragment().requireArguments();
            assertTrue(saved.getString("VIDEO_URI"), saved.getString("VIDEO_URI").startsWith(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).toString()));
            assertEquals(template.getAbsolutePath(), saved.getString("PATH"));
            assertTrue(PhotoRenderFlowTest.FakeMedia.file.length() > 0);
        }
    }

    private static final String SAVED = "content://media/external_primary/video/media/7";

    /** Opens the saved-video screen as the render does (VIDEO_URI, PATH) and waits for its grid. */
    private static RecyclerView openSaved(AppRun run, String path) {
        Bundle args = new Bundle();
        args.putString("VIDEO_URI", SAVED);
        args.putString("PATH", path);
        run.navHost().getNavController().navigate(R.id.savedVideoFragment, args);
        run.waitFor(() -> run.controller.get().findViewById(R.id.rvVideosCards) != null, 5_000);
        RecyclerView grid = run.controller.get().findViewById(R.id.rvVideosCards);
        run.waitFor(() -> grid.getAdapter().getItemCount() >= 3 && grid.findViewHolderForAdapterPosition(0) != null, 10_000);
        return grid;
    }

    /** The first template below the share row, scrolled into view as a person would. */
    private static View firstThumb(AppRun run, RecyclerView grid) {
        grid.scrollToPosition(1);
        run.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 5_000);
        return grid.findViewHolderForAdapterPosition(1).itemView;
    }

    private static Intent started(AppRun run) {
        run.idle(100);
        return shadowOf(run.controller.get()).getNextStartedActivity();
    }

    @Test
    public void savedVideoPlaysLoopedSharesAndOpensTemplatesFromItsGrid() throws Exception {
        try (AppRun run = AppRun.start()) {
            PackageInfo whatsapp = new PackageInfo();
            whatsapp.packageName = "com.whatsapp";
            whatsapp.applicationInfo = new ApplicationInfo();
            whatsapp.applicationInfo.packageName = "com.whatsapp";
            shadowOf(run.controller.get().getPackageManager()).installPackage(whatsapp);
            RecyclerView grid = openSaved(run, "T");
            ShareViewHolder row = (ShareViewHolder) grid.findViewHolderForAdapterPosition(0);
            ExoPlayer player = row.getPlayer();
            assertEquals(Uri.parse(SAVED), player.getCurrentMediaItem().localConfiguration.uri);
            assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
            assertTrue(player.getPlayWhenReady());

            String text = "Hey check out my app at: https://play.google.com/store/apps/details?id=com.elvano.videomaker";
            RenderBlock share = row.getBinding();
            share.ic_whatsapp.performClick();
            Intent chooser = started(run);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(List.of(Intent.ACTION_SEND, "com.whatsapp", "text/plain", text),
                    List.of(send.getAction(), send.getPackage(), send.getType(), send.getStringExtra(Intent.EXTRA_TEXT)));
            // The generic share drops taps within 2 s of the last (0 at first): a device is up longer than that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            share.ic_other_socials.performClick();
            Intent any = started(run);
            assertEquals(List.of(Intent.ACTION_SEND, "text/plain", text), List.of(any.getAction(), any.getType(), any.getStringExtra(Intent.EXTRA_TEXT)));
            assertEquals(null, any.getPackage());

            // The server's templates (category Love: 101, 102) below the share row.
            List<VideoModel> shown = ((VideosThumbAdapter) ((ConcatAdapter) grid.getAdapter()).getAdapters().get(1)).getCurrentList();
            assertEquals(List.of("101", "102"), List.of(shown.get(0).getId(), shown.get(1).getId()));
            ImageView heart = firstThumb(run, grid).findViewById(R.id.iv_favorite);
            heart.performClick();
            run.idle(300);
            assertEquals(List.of("101"), new PreferenceStore(run.controller.get()).loadFavoriteIds());
            heart = firstThumb(run, grid).findViewById(R.id.iv_favorite);
            assertEquals(R.drawable.ic_favorite_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
            heart.performClick();
            run.idle(300);
            assertEquals(List.of(), new PreferenceStore(run.controller.get()).loadFavoriteIds());

            firstThumb(run, grid).performClick();
            run.waitFor(() -> run.currentDestination() == R.id.previewTemplateFragment, 5_000);
        }
    }

    @Test
    public void shareWithoutTheAppToastsBackOpensThePhotoSelectorAndHomeGoesHome() throws Exception {
        try (AppRun run = AppRun.start()) {
            File template = new File(run.controller.get().getDataDir(), "SavedTemplate");
            PhotoRenderFlowTest.copyTree(new File("stubs/server-data/templates/101/template").toPath(), template.toPath());
            RecyclerView grid = openSaved(run, template.getAbsolutePath());
            ((ShareViewHolder) grid.findViewHolderForAdapterPosition(0)).getBinding().ic_instagram.performClick();
            assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
            assertEquals(null, started(run));

            run.controller.get().getOnBackPressedDispatcher().onBackPressed();
            run.waitFor(() -> run.currentDestination() == R.id.photoSelectorFragment, 5_000);
            Bundle args = run.currentFragment().requireArguments();
            assertEquals(List.of(template.getAbsolutePath(), "result"),
                    List.of(args.getString("TEMPLATE_PATH"), args.getString("COME_FROM_RESULT_USE_CASE_KEY")));
            openSaved(run, template.getAbsolutePath());
            run.idle(2000);
            run.controller.get().findViewById(R.id.btnHome).performClick();
            run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 5_000);
        }
    }
}
