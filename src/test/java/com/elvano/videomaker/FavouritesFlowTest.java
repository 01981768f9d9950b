/*
 * Drives favourites through the running app: the heart on home cards, the favourites screen, and
 * the ways back from it. Favourite ids are read straight from PreferenceStore to check what was
 * saved, and in what order. The screen's list is read from the RecyclerView adapter's current
 * list, so the checks see what the adapter holds. openFavourites is the shared step: it opens the
 * screen, waits for the expected ids and checks that the empty text shows only for an empty list.
 */
package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.mvi.SharedViewModel;
import app.permission.PreferenceStore;
import com.elvano.videomaker.video_service.VideoModel;
import home.VideosThumbAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Favourites from the start of the app against the template server stand-in (category Love holds
 * 101, 102 on page 1 and 104 on page 2): the home heart, the favourites screen and its way back.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesFlowTest {

    /** The device has been on for a while (Robolectric's clock starts near boot, inside the 2 s debounces). */
    @Before
    public void deviceUpAWhile() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    private static List<String> stored() {
        // Ids come back in the order they were saved, which the assertions compare exactly.
        return new PreferenceStore(RuntimeEnvironment.getApplication()).loadFavoriteIds();
    }

    private static RecyclerView grid(AppRun run, int id) {
        return run.controller.get().findViewById(id);
    }

    private static List<String> shown(RecyclerView grid) {
        return ((VideosThumbAdapter) grid.getAdapter()).getCurrentList().stream()
                .map(VideoModel::getId).collect(Collectors.toList());
    }

    private static View item(AppRun run, RecyclerView grid, int position) {
        // Lets pending layout run first: findViewHolderForAdapterPosition returns null for a
        // position not yet bound, and the next call would then throw.
        run.idle(200);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ImageView heart(AppRun run, RecyclerView grid, int position) {
        return item(run, grid, position).findViewById(R.id.iv_favorite);
    }

    private static boolean on(ImageView heart) {
        // The heart counts as on only when its drawable was inflated from ic_favorite_on.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_on;
    }

    private static RecyclerView openFavourites(AppRun run, List<String> expected) {
        run.waitFor(() -> run.controller.get().findViewById(R.id.home_image_favorite) != null, 5_000);
        run.controller.get().findViewById(R.id.home_image_favorite).performClick();
        // The click's work is run before the check below, so the screen is caught while it is
        // still loading.
        shadowOf(Looper.getMainLooper()).idle();
        if (!expected.isEmpty()) { // still loading them: the progress bar, not the empty text
            assertEquals(View.VISIBLE, run.controller.get().findViewById(R.id.favorites_progress_bar).getVisibility());
            assertEquals(View.GONE, run.controller.get().findViewById(R.id.tv_no_videos).getVisibility());
        }
        run.waitFor(() -> run.currentDestination() == R.id.favoritesFragment, 5_000);
        run.waitFor(() -> grid(run, R.id.rv_video_list) != null, 5_000);
        RecyclerView list = grid(run, R.id.rv_video_list);
        // Compares ids in order, so ["104","101"] does not match ["101","104"].
        run.waitFor(() -> shown(list).equals(expected), 10_000);
        View empty = run.controller.get().findViewById(R.id.tv_no_videos);
        // The empty text is visible exactly when no favourites are expected.
        assertEquals(expected.isEmpty(), empty.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void homeHeartAddsAndRemovesAFavouriteThatShowsOnFavouritesAfterARestart() throws Exception {
        try (AppRun run = AppRun.start()) {
            RecyclerView home = grid(run, R.id.rv_videos_cards);
            run.waitFor(() -> shown(home).size() >= 2, 10_000);
            assertEquals(List.of("101", "102"), shown(home).subList(0, 2));
            // Heart 101 then 102: the stored list follows the order of the clicks.
            heart(run, home, 0).performClick();
            heart(run, home, 1).performClick();
            assertEquals(List.of("101", "102"), stored());
            // A second click on the same heart removes only that id.
            heart(run, home, 0).performClick();
            assertEquals(List.of("102"), stored());
            assertTrue(!on(heart(run, home, 0)) && on(heart(run, home, 1)));
            openFavourites(run, List.of("102"));
        }
        RuntimeEnvironment.getApplication().onCreate(); // a new run of the app on the same preferences
        try (AppRun run = AppRun.start()) {
            RecyclerView home = grid(run, R.id.rv_videos_cards);
            run.waitFor(() -> shown(home).size() >= 2, 10_000);
            // After the restart the hearts are drawn from the saved preferences alone.
            assertTrue(!on(heart(run, home, 0)) && on(heart(run, home, 1)));
            openFavourites(run, List.of("102"));
        }
    }

    @Test
    public void favouritesScreenListsRemovesOpensAndGoesBackWithADebounce() throws Exception {
        // Stored as a JSON array in this order, so the screen must list 104 before 101.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString("FAVORITES_IDS", "[\"104\",\"101\"]").commit();
        try (AppRun run = AppRun.start()) {
            RecyclerView list = openFavourites(run, List.of("104", "101"));
            item(run, list, 0).performClick();
            run.waitFor(() -> run.currentDestination() == R.id.previewTemplateFragment, 5_000);
            // Scoped to the activity, so this is the same SharedViewModel instance the fragments
            // use.
            SharedViewModel shared = new ViewModelProvider(run.controller.get()).get(SharedViewModel.class);
            assertEquals("104", shared.getItems().get(shared.getSelectedPosition()).getId());
            run.idle(1000);
            run.controller.get().getOnBackPressedDispatcher().onBackPressed();
            run.idle(500);
            // While the banner shows, the first back only hides it.
            if (run.currentDestination() == R.id.previewTemplateFragment) run.controller.get().getOnBackPressedDispatcher().onBackPressed();
            // Coming back builds a new RecyclerView, so the old reference no longer shows the
            // list.
            run.waitFor(() -> grid(run, R.id.rv_video_list) != null && grid(run, R.id.rv_video_list) != list, 5_000);
            RecyclerView again = grid(run, R.id.rv_video_list);
            run.waitFor(() -> shown(again).equals(List.of("104", "101")), 10_000);

            // On the favourites screen the heart removes the item from the list at once; the
            // second click removes the last one.
            heart(run, again, 0).performClick();
            run.waitFor(() -> shown(again).equals(List.of("101")), 5_000);
            heart(run, again, 0).performClick();
            run.waitFor(() -> shown(again).isEmpty(), 5_000);
            assertEquals(List.of(), stored());
            assertEquals(View.VISIBLE, run.controller.get().findViewById(R.id.tv_no_videos).getVisibility());

            // Three ways back to home are tried in turn: the back icon, the system back, and the
            // home button.
            run.controller.get().findViewById(R.id.favorites_icon_back).performClick();
            run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 5_000);
            openFavourites(run, List.of());
            run.controller.get().getOnBackPressedDispatcher().onBackPressed();
            run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 5_000);
            openFavourites(run, List.of());
            View homeButton = run.controller.get().findViewById(R.id.favorites_button_home);
            homeButton.performClick();
            homeButton.performClick(); // within two seconds: dropped, else it would pop home too
            run.idle(500);
            assertEquals(R.id.homeFragment, run.currentDestination());
        }
    }
}
