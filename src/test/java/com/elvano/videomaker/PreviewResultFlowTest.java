/*
 * Checks the saved-video screen opened with VIDEO_URI and PATH arguments. Its first grid row plays
 * and shares the video, and the rows below are the server's templates with a favourite toggle.
 * Back and home leave it for the photo selector and home. openSaved brings each test into the
 * screen, firstThumb gets the first template cell, and started takes the next launched activity
 * from the main activity's shadow.
 */
package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RenderBlock;
import app.permission.PreferenceStore;
import app.result.ShareViewHolder;
import com.elvano.videomaker.video_service.VideoModel;
import home.VideosThumbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The saved-video screen (the render, its preview and the re-render without watermark to here: PhotoRenderFlowTest). */
@RunWith(RobolectricTestRunner.class)
public class PreviewResultFlowTest {

    /**
     * A MediaStore-style content URI handed over as VIDEO_URI; the player must load exactly this
     * URI.
     */
    private static final String SAVED = "content://media/external_primary/video/media/7";

    /** Opens the saved-video screen as the render does (VIDEO_URI, PATH) and waits for its grid. */
    private static RecyclerView openSaved(AppRun run, String path) {
        Bundle args = new Bundle();
        // VIDEO_URI is what the player loads; PATH is the template folder that back returns to, as
        // the second test checks.
        args.putString("VIDEO_URI", SAVED);
        args.putString("PATH", path);
        run.navHost().getNavController().navigate(R.id.savedVideoFragment, args);
        // The grid is looked up only once the screen's layout is in the activity.
        run.waitFor(() -> run.controller.get().findViewById(R.id.rvVideosCards) != null, 5_000);
        RecyclerView grid = run.controller.get().findViewById(R.id.rvVideosCards);
        // At least three items, the share row plus templates 101 and 102; a bound position 0 means
        // the share row and its player exist.
        run.waitFor(() -> grid.getAdapter().getItemCount() >= 3 && grid.findViewHolderForAdapterPosition(0) != null, 10_000);
        return grid;
    }

    /** The first template below the share row, scrolled into view as a person would. */
    private static View firstThumb(AppRun run, RecyclerView grid) {
        // Position 1 may be off screen, so it is scrolled to before its holder is looked up.
        grid.scrollToPosition(1);
        run.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 5_000);
        // Looked up anew on each call, so callers get the view bound to position 1 right now, even
        // after a rebind.
        return grid.findViewHolderForAdapterPosition(1).itemView;
    }

    private static Intent started(AppRun run) {
        // Lets the click's posted work run for 100 ms; getNextStartedActivity then pops the next
        // launch, or gives null if there is none.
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
            // Registers a package under the messaging app's name, so sharing to it goes ahead
            // instead of reporting the app missing.
            shadowOf(run.controller.get().getPackageManager()).installPackage(whatsapp);
            RecyclerView grid = openSaved(run, "T");
            ShareViewHolder row = (ShareViewHolder) grid.findViewHolderForAdapterPosition(0);
            ExoPlayer player = row.getPlayer();
            // The player loads the saved URI, repeats all and starts on its own.
            assertEquals(Uri.parse(SAVED), player.getCurrentMediaItem().localConfiguration.uri);
            assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
            assertTrue(player.getPlayWhenReady());

            String text = "Hey check out my app at: https://play.google.com/store/apps/details?id=com.elvano.videomaker";
            RenderBlock share = row.getBinding();
            // The share is wrapped in a chooser whose EXTRA_INTENT is a plain-text send bound to
            // that package.
            share.ic_whatsapp.performClick();
            Intent chooser = started(run);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(List.of(Intent.ACTION_SEND, "com.whatsapp", "text/plain", text),
                    List.of(send.getAction(), send.getPackage(), send.getType(), send.getStringExtra(Intent.EXTRA_TEXT)));
            // The generic share drops taps within 2 s of the last (0 at first): a device is up longer than that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // No package is set, so any app may take this share.
            share.ic_other_socials.performClick();
            Intent any = started(run);
            assertEquals(List.of(Intent.ACTION_SEND, "text/plain", text), List.of(any.getAction(), any.getType(), any.getStringExtra(Intent.EXTRA_TEXT)));
            assertEquals(null, any.getPackage());

            // The server's templates (category Love: 101, 102) below the share row.
            List<VideoModel> shown = ((VideosThumbAdapter) ((ConcatAdapter) grid.getAdapter()).getAdapters().get(1)).getCurrentList();
            // The ConcatAdapter's second adapter holds the template thumbnails, in the order 101,
            // 102.
            assertEquals(List.of("101", "102"), List.of(shown.get(0).getId(), shown.get(1).getId()));
            ImageView heart = firstThumb(run, grid).findViewById(R.id.iv_favorite);
            // The tap saves 101 as a favourite; the idle lets the write finish before it is read
            // back.
            heart.performClick();
            run.idle(300);
            assertEquals(List.of("101"), new PreferenceStore(run.controller.get()).loadFavoriteIds());
            // Looked up again, because the tap can rebind the cell; its drawable must now come
            // from ic_favorite_on.
            heart = firstThumb(run, grid).findViewById(R.id.iv_favorite);
            assertEquals(R.drawable.ic_favorite_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
            // A second tap removes 101, leaving no favourites.
            heart.performClick();
            run.idle(300);
            assertEquals(List.of(), new PreferenceStore(run.controller.get()).loadFavoriteIds());

            // Tapping the thumbnail itself opens the template preview.
            firstThumb(run, grid).performClick();
            run.waitFor(() -> run.currentDestination() == R.id.previewTemplateFragment, 5_000);
        }
    }

    @Test
    public void shareWithoutTheAppToastsBackOpensThePhotoSelectorAndHomeGoesHome() throws Exception {
        try (AppRun run = AppRun.start()) {
            File template = new File(run.controller.get().getDataDir(), "SavedTemplate");
            // Copies template 101 into a folder in the data directory, so back has a real template
            // to reopen.
            PhotoRenderFlowTest.copyTree(new File("stubs/server-data/templates/101/template").toPath(), template.toPath());
            RecyclerView grid = openSaved(run, template.getAbsolutePath());
            ((ShareViewHolder) grid.findViewHolderForAdapterPosition(0)).getBinding().ic_instagram.performClick();
            // The tapped icon's app is not installed, so a toast reports it and nothing is
            // launched.
            assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
            assertEquals(null, started(run));

            // Back goes to the photo selector on the same folder, marked with "result" under
            // COME_FROM_RESULT_USE_CASE_KEY.
            run.controller.get().getOnBackPressedDispatcher().onBackPressed();
            run.waitFor(() -> run.currentDestination() == R.id.photoSelectorFragment, 5_000);
            Bundle args = run.currentFragment().requireArguments();
            assertEquals(List.of(template.getAbsolutePath(), "result"),
                    List.of(args.getString("TEMPLATE_PATH"), args.getString("COME_FROM_RESULT_USE_CASE_KEY")));
            // The saved screen is reopened so its home button can be tried; the 2 s idle lets its
            // pending work settle first.
            openSaved(run, template.getAbsolutePath());
            run.idle(2000);
            run.controller.get().findViewById(R.id.btnHome).performClick();
            run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 5_000);
        }
    }
}
