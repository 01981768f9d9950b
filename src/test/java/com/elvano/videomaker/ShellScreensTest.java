package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * The app shell against the template server stand-in: splash to home, the home grid and chips,
 * favourites, category switch, settings and the privacy/terms screen; and home without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {
    private AppRun run;

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private void back() {
        run.controller.get().getOnBackPressedDispatcher().onBackPressed();
        run.idle(500);
    }

    @After
    public void tearDown() {
        if (run != null) run.close();
    }

    @Test
    public void homeFavouritesCategoriesSettingsPrivacy() throws Exception {
        run = AppRun.start();
        View home = run.currentFragment().requireView();
        RecyclerView grid = home.findViewById(R.id.rv_videos_cards);
        run.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, 20_000);
        run.idle(300);

        // categories as chips, the selected (first) one highlighted
        ChipGroup chips = home.findViewById(R.id.chip_group);
        assertTrue(chips.getChildCount() > 1);
        ColorStateList violet = ContextCompat.getColorStateList(home.getContext(), R.color.violet);
        Chip first = (Chip) chips.getChildAt(0);
        assertEquals(violet.getDefaultColor(), first.getChipBackgroundColor().getDefaultColor());

        // the heart stores the template as a favourite
        layOut(grid);
        run.idle(300);
        View thumb = grid.getChildAt(0);
        assertNotNull(thumb);
        thumb.findViewById(R.id.iv_favorite).performClick();
        run.idle(500);
        String favourites = RuntimeEnvironment.getApplication()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("FAVORITES_IDS", "");
        assertTrue(favourites, favourites.contains("\"101\""));

        // another chip loads its category and becomes the highlighted one
        Chip second = (Chip) chips.getChildAt(1);
        String secondTitle = second.getText().toString();
        second.performClick();
        run.waitFor(() -> {
            ChipGroup now = run.currentFragment().requireView().findViewById(R.id.chip_group);
            Chip c = (Chip) now.getChildAt(1);
            return c != null && c.getChipBackgroundColor().getDefaultColor() == violet.getDefaultColor();
        }, 10_000);
        assertEquals(secondTitle, ((Chip) ((ChipGroup) run.currentFragment().requireView()
                .findViewById(R.id.chip_group)).getChildAt(1)).getText().toString());

        // favourites icon opens the favourites screen; back returns home
        run.currentFragment().requireView().findViewById(R.id.home_image_favorite).performClick();
        run.idle(500);
        assertEquals(R.id.favoritesFragment, run.currentDestination());
        back();
        run.idle(2000);
        assertEquals(R.id.homeFragment, run.currentDestination());

        // settings: privacy policy and terms of use on the privacy screen, back goes back
        run.navHost().getNavController().navigate(R.id.settingsFragment);
        run.idle(500);
        run.currentFragment().requireView().findViewById(R.id.buttonPrivacyPolicy).performClick();
        run.idle(500);
        assertEquals(R.id.privacyFragment, run.currentDestination());
        TextView title = run.currentFragment().requireView().findViewById(R.id.tvPolicyTitle);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_policy), title.getText().toString());
        run.currentFragment().requireView().findViewById(R.id.btnReturnPolicy).performClick();
        run.idle(500);
        assertEquals(R.id.settingsFragment, run.currentDestination());
        run.currentFragment().requireView().findViewById(R.id.buttonTermOfUse).performClick();
        run.idle(500);
        title = run.currentFragment().requireView().findViewById(R.id.tvPolicyTitle);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.terms_of_service), title.getText().toString());
        run.currentFragment().requireView().findViewById(R.id.imgDismiss).performClick();
        run.idle(500);
        assertEquals(R.id.settingsFragment, run.currentDestination());
        back();
        assertEquals(R.id.homeFragment, run.currentDestination());
    }

    @Test
    public void homeWithoutNetworkShowsItsErrorState() throws Exception {
        run = AppRun.start(false);
        run.idle(2000);
        assertEquals(R.id.homeFragment, run.currentDestination());
        View home = run.currentFragment().requireView();
        RecyclerView grid = home.findViewById(R.id.rv_videos_cards);
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.home_progress_bar).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_load_failed),
                ShadowToast.getTextOfLatestToast());
    }
}
