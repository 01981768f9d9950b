/*
 * Checks the home screen against the template server. The category chips decide which videos the
 * grid lists, the settings icon hides and shows the chip row, and home started offline shows an
 * error toast, then loads after a pull to refresh. Two helpers turn views into lists for equality
 * checks: shown() gives the grid's video ids in order, and chips() gives chip labels, bracketing
 * the chip with the given colour. The pull is built from synthetic touch events, and the spinner's
 * end-of-animation step is invoked by reflection.
 */
package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvano.videomaker.presentation.fragments.home.HomeFragment;
import com.elvano.videomaker.video_service.VideoModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import databinding.FragmentHomeBinding;
import home.VideosThumbAdapter;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Home against the template server stand-in: the category chips (a tap shows that category in the grid),
 * the settings icon toggling the chip row; home without a network, and its pull to refresh once online.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    /**
     * Reads the adapter's current list, so the ids come in the order the grid shows them.
     */
    private static List<String> shown(RecyclerView grid) {
        return ((VideosThumbAdapter) grid.getAdapter()).getCurrentList().stream()
                .map(VideoModel::getId).collect(Collectors.toList());
    }

    /**
     * Gives each chip's text, wrapped in brackets when its background's default colour equals
     * color; with violet, the list [Love], Birthday, Travel means only Love has that colour.
     */
    private static List<String> chips(ChipGroup group, int color) {
        return java.util.stream.IntStream.range(0, group.getChildCount()).mapToObj(i -> (Chip) group.getChildAt(i))
                .map(c -> c.getChipBackgroundColor().getDefaultColor() == color ? "[" + c.getText() + "]" : c.getText().toString())
                .collect(Collectors.toList());
    }

    @Test
    public void chipTapShowsItsCategoryAndSettingsIconTogglesTheChipRow() throws Exception {
        try (AppRun run = AppRun.start()) {
            FragmentHomeBinding home = ((HomeFragment) run.currentFragment()).getBinding();
            // Polls for up to 20 s until the grid lists 101 and 102, in that order, for the
            // initially marked Love chip.
            run.waitFor(() -> shown(home.rvVideosCards).equals(List.of("101", "102")), 20_000);
            int violet = run.controller.get().getColor(R.color.violet);
            assertEquals(List.of("[Love]", "Birthday", "Travel"), chips(home.chipGroup, violet));

            // Child 1 is the second chip, Birthday; its grid is 102 and 104, so 102 belongs to
            // both categories.
            home.chipGroup.getChildAt(1).performClick();
            run.waitFor(() -> shown(home.rvVideosCards).equals(List.of("102", "104")), 10_000);
            assertEquals(List.of("Love", "[Birthday]", "Travel"), chips(home.chipGroup, violet));

            home.homeImageSettings.performClick();
            assertEquals(View.GONE, home.scrollForChips.getVisibility());
            // The second tap brings the row back, and the Birthday mark is kept through the hide
            // and show.
            home.homeImageSettings.performClick();
            assertEquals(View.VISIBLE, home.scrollForChips.getVisibility());
            assertEquals(List.of("Love", "[Birthday]", "Travel"), chips(home.chipGroup, violet));
        }
    }

    @Test
    public void homeWithoutNetworkShowsItsErrorStateAndAPullOnceOnlineLoadsTheGrid() throws Exception {
        // Passing false starts the app with no network; setOnline(true) below brings the network
        // back.
        try (AppRun run = AppRun.start(false)) {
            FragmentHomeBinding home = ((HomeFragment) run.currentFragment()).getBinding();
            run.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10_000);
            assertEquals(run.controller.get().getString(R.string.home_load_failed), ShadowToast.getTextOfLatestToast());
            // The grid is empty and the progress bar is gone, so the failure left no spinner
            // behind.
            assertEquals(0, home.rvVideosCards.getAdapter().getItemCount());
            assertEquals(View.GONE, home.homeProgressBar.getVisibility());

            // Back online, a finger pulls the empty grid down: the spinner shows, the grid loads, the spinner stops.
            AppRun.setOnline(true);
            // Five events at x = 100 share the down time t and are 20 ms apart: down at y 10,
            // moves to 40, 200 and 400, and up at 400, a 390 px drag down on the empty grid.
            long t = SystemClock.uptimeMillis();
            int[] ys = {10, 40, 200, 400, 400};
            for (int i = 0; i < ys.length; i++) {
                // The first event is DOWN, the last is UP and the rest are MOVE.
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                home.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 100, ys[i], 0));
            }
            assertTrue(home.swipeRefresh.isRefreshing());
            // Robolectric draws no frames: the end of the spinner's move into place (which calls the listener) is played here.
            Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            // The spinner is whichever of the first two children is not the grid: index 1 when the
            // grid is at 0, otherwise 0.
            animationEnd.invoke(home.swipeRefresh.getChildAt(home.swipeRefresh.indexOfChild(home.rvVideosCards) == 0 ? 1 : 0));
            // Success needs both the loaded ids and the refresh flag cleared within 20 s.
            run.waitFor(() -> shown(home.rvVideosCards).equals(List.of("101", "102")) && !home.swipeRefresh.isRefreshing(), 20_000);
        }
    }
}
