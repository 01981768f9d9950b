/*
 * Runs home, template preview and download screens against AppRun's server and its templates.
 * openPreview taps a home thumbnail and returns the preview fragment, and page returns a pager
 * holder once it is bound. The tests drive pages, the swipe hint, sharing, offline failure and
 * "Use now". One test opens the progress screen directly, first against a local server that only
 * answers 404 and then against a real zip.
 */
package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ProgressBar;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBinding;
import app.player.VideoPlayerHolder;

import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment;
import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Home thumbnail -> template preview pager (title, counters, looped preview video, tap to pause/play,
 * swipe hint once, swipe) -> "Use now" -> download dialog -> photo selector on the unzipped folder.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTemplateFlowTest {

    /** Opens home's thumbnail at index and returns the preview screen. */
    static PreviewTemplateFragment openPreview(AppRun run, int index) {
        // After start, home's grid and the cell at index may not exist yet, so both are waited
        // for.
        run.waitFor(() -> {
            RecyclerView grid = run.controller.get().findViewById(R.id.rv_videos_cards);
            return grid != null && grid.findViewHolderForAdapterPosition(index) != null;
        }, 10_000);
        ((RecyclerView) run.controller.get().findViewById(R.id.rv_videos_cards))
                .findViewHolderForAdapterPosition(index).itemView.performClick();
        // The preview fragment is current only once navigation lands.
        run.waitFor(() -> run.currentDestination() == R.id.previewTemplateFragment, 5_000);
        return (PreviewTemplateFragment) run.currentFragment();
    }

    static VideoPlayerHolder page(AppRun run, PreviewTemplateFragment f, int position) {
        RecyclerView rv = f.getBinding().rvVideosPreview;
        // Pager pages bind lazily; in these tests position 0 is Love Story and 1 is Happy
        // Birthday.
        run.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null, 5_000);
        return (VideoPlayerHolder) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void pagerPlaysSwipesAndUseNowOpensThePhotoSelectorOnTheDownloadedTemplate() throws Exception {
        try (AppRun run = AppRun.start()) {
            // Home index 1 opens the pager on Happy Birthday, whose preview URI ends in
            // /102/preview.mp4.
            PreviewTemplateFragment f = openPreview(run, 1);
            VideoPlayerHolder holder = page(run, f, 1);
            assertEquals("Happy Birthday", holder.getBinding().tvItemTitle.getText().toString());
            assertFalse(holder.getBinding().tvStatisticVis.getText().toString().isEmpty());
            assertFalse(holder.getBinding().tvStatisticUsage.getText().toString().isEmpty());
            Player player = holder.getPlayer();
            assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
            assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/102/preview.mp4"));

            // The swipe hint shows once, with the banner hidden, and goes after its time.
            View hint = holder.getBinding().hintBackgroundSwipeAnimFirst;
            // While the hint is up the preview plays and the banner is hidden; the second wait
            // checks that the hint leaves on its own and the banner returns.
            run.waitFor(() -> hint.getVisibility() == View.VISIBLE, 5_000);
            assertTrue(player.getPlayWhenReady());
            assertEquals(View.GONE, f.getBinding().bannerFrameLayout.getVisibility());
            run.waitFor(() -> hint.getVisibility() == View.GONE, 5_000);
            assertEquals(View.VISIBLE, f.getBinding().bannerFrameLayout.getVisibility());

            // Each tap on the player view toggles play-when-ready.
            holder.getBinding().playerView.performClick();
            assertFalse(player.getPlayWhenReady());
            holder.getBinding().playerView.performClick();
            assertTrue(player.getPlayWhenReady());

            // Swipe back to the first page: it becomes the current page and plays.
            f.getBinding().rvVideosPreview.smoothScrollToPosition(0);
            // Waiting on the view model's current page rather than on the view confirms the scroll
            // registered as a page change.
            run.waitFor(() -> f.getViewModel().getState().getValue().getCurrentPage() == 0, 5_000);
            VideoPlayerHolder first = page(run, f, 0);
            assertEquals("Love Story", first.getBinding().tvItemTitle.getText().toString());
            // The first page gets a playing player only once it is current, so the player may be
            // null at first.
            run.waitFor(() -> first.getPlayer() != null && first.getPlayer().getPlayWhenReady(), 5_000);

            // "Use now": download dialog, then the photo selector on the unzipped template.
            first.getBinding().btnUseNow.performClick();
            // The download can finish quickly, so the wait stops on either the dialog or the
            // selector; the next line then insists that the dialog did show.
            run.waitFor(() -> f.bannerFragment.isAdded() || run.currentDestination() == R.id.photoSelectorFragment, 5_000);
            assertTrue("download dialog shown", f.bannerFragment.isAdded());
            // The bar is taken while the dialog is up, so its final value, 100, can still be read
            // after the dialog closes.
            ProgressBar bar = ((ProgressBinding) f.bannerFragment.getBinding()).progressBar;
            run.waitFor(() -> run.currentDestination() == R.id.photoSelectorFragment, 20_000);
            assertEquals(100, bar.getProgress());
            // The "Love Story" template unzips into Love_Story in the data directory, and its zip
            // is deleted.
            File folder = new File(run.controller.get().getDataDir(), "Love_Story");
            assertEquals(folder.getAbsolutePath(), run.currentFragment().requireArguments().getString("TEMPLATE_PATH"));
            assertTrue(new File(folder, "python.json").isFile());
            assertFalse(new File(folder.getPath() + ".zip").exists());
            assertFalse(f.bannerFragment.isAdded());
            // Leaving the preview releases each page's player, so getPlayer gives null.
            assertNull("page's player released with the screen", first.getPlayer());
            // The preview waits on the back stack without its view: its state still changes, and no collector reaches for the view.
            AtomicReference<Throwable> crash = new AtomicReference<>();
            // Swaps in a handler that records any uncaught exception from the work run below; the
            // old handler is restored in finally so it stays in place for the rest of the run.
            Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
            Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
            try {
                // OnScrolled(1) changes the state while the fragment has no view.
                f.getViewModel().handleEvent(new app.player.OnScrolled(1));
                run.idle(100);
            } finally {
                Thread.currentThread().setUncaughtExceptionHandler(handler);
            }
            // No captured exception means no collector touched the missing view.
            assertNull(crash.get());
        }
    }

    @Test
    public void hintGoesOnTapAndShowsOnceOfflineUseNowToastsShareAndBack() throws Exception {
        try (AppRun run = AppRun.start()) {
            PreviewTemplateFragment f = openPreview(run, 0);
            VideoPlayerHolder page = page(run, f, 0);
            View hint = page.getBinding().hintBackgroundSwipeAnimFirst;
            run.waitFor(() -> hint.getVisibility() == View.VISIBLE, 3_000);
            // Tapping the hint hides it at once and brings the banner back.
            hint.performClick();
            run.idle(100);
            assertEquals(View.GONE, hint.getVisibility());
            assertEquals(View.VISIBLE, f.getBinding().bannerFrameLayout.getVisibility());

            // With the network off, "Use now" shows template_fetch_error and stays on the preview,
            // with no download dialog and no folder.
            AppRun.setOnline(false);
            page.getBinding().btnUseNow.performClick();
            run.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5_000);
            assertEquals(f.getString(R.string.template_fetch_error), ShadowToast.getTextOfLatestToast());
            // The idle gives a late dialog time to appear before the check.
            run.idle(200);
            assertFalse(f.bannerFragment.isAdded());
            assertEquals(R.id.previewTemplateFragment, run.currentDestination());
            assertFalse(new File(run.controller.get().getDataDir(), "Love_Story").exists());

            // Share launches a chooser around a send whose text ends with the app's store id, and
            // it pauses the preview.
            page.getBinding().share.performClick();
            Intent chooser = shadowOf(run.controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.elvano.videomaker"));
            assertFalse(page.getPlayer().getPlayWhenReady());

            AppRun.setOnline(true);
            page.getBinding().btnItemBack.performClick();
            run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 5_000);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            PreviewTemplateFragment again = openPreview(run, 1);
            VideoPlayerHolder page2 = page(run, again, 1);
            run.idle(1_000);
            // After a second of idling on the second visit the hint is still gone: it shows once
            // only.
            assertEquals(View.GONE, page2.getBinding().hintBackgroundSwipeAnimFirst.getVisibility());
        }
    }

    @Test
    public void progressScreenDownloadsUnzipsAndOpensThePhotoSelectorAndStaysOnFailure() throws Exception {
        try (AppRun run = AppRun.start()) {
            // The folder the Road_Trip zip is unpacked into.
            File folder = new File(run.controller.get().getDataDir(), "Road_Trip");
            // A server that has no such template: it answers each try (the first and 3 retries) with 404.
            AtomicInteger tries = new AtomicInteger();
            // Port 0 picks a free loopback port; a backlog of 0 uses the system default.
            HttpServer missing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // A length of -1 sends the headers with no body; the counter rises after each answered
            // request.
            missing.createContext("/", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); tries.incrementAndGet(); });
            missing.start();
            Bundle args = new Bundle();
            // TEMPLATE_PATH is the zip's URL and TEMPLATE_FILE the folder it unpacks into.
            args.putString("TEMPLATE_PATH", "http://127.0.0.1:" + missing.getAddress().getPort() + "/Road_Trip.zip");
            args.putString("TEMPLATE_FILE", folder.getPath());
            run.navHost().getNavController().navigate(R.id.progressFragment, args);
            // Four requests are the first try plus three retries; stopping the server afterwards
            // frees the port.
            run.waitFor(() -> tries.get() >= 4, 20_000);
            missing.stop(0);
            // Once every try has failed the screen stays, still at 0%, and no folder is made.
            assertEquals(R.id.progressFragment, run.currentDestination());
            assertEquals("0%", ((ProgressFragment) run.currentFragment()).getBinding().progressText.getText().toString());
            assertFalse(folder.exists());
            // Pops the failed screen so the next navigation starts afresh.
            run.navHost().getNavController().popBackStack();

            // The same bundle is reused, so only TEMPLATE_PATH changes, to template 103's zip on
            // AppRun's server.
            args.putString("TEMPLATE_PATH", AppRun.server().baseUrl() + "files/templates/103/Road_Trip.zip");
            run.navHost().getNavController().navigate(R.id.progressFragment, args);
            // Runs the navigation now, so the new ProgressFragment is the primary navigation
            // fragment and its text view can be captured before it navigates away.
            run.navHost().getChildFragmentManager().executePendingTransactions();
            TextView percent = ((ProgressFragment) run.navHost().getChildFragmentManager().getPrimaryNavigationFragment()).getBinding().progressText;
            // On success the app moves to the photo selector; the captured percent view last read
            // 100%.
            run.waitFor(() -> run.currentDestination() == R.id.photoSelectorFragment, 20_000);
            assertEquals("100%", percent.getText().toString());
            assertEquals(folder.getAbsolutePath(), run.currentFragment().requireArguments().getString("TEMPLATE_PATH"));
            // python.json is unpacked and the zip is removed.
            assertTrue(new File(folder, "python.json").isFile());
            assertFalse(new File(folder.getPath() + ".zip").exists());
        }
    }
}
