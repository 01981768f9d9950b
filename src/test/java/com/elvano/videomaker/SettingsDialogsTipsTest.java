/*
 * Runs the full app through AppRun, which each test opens with try-with-resources, and checks what
 * navigation reaches: the settings buttons opening the privacy and terms pages and going back, the
 * remove-watermark and exit dialogs with their callbacks, and tips 1 to 4, each of which must
 * appear only once. The tip helper reads only the latest popup window and matches it by the tip's
 * text. The tip tests clear Balloon's stored shown-once marks before starting. The tip 3 test also
 * installs OnePicture as the MediaStore provider so that the photo selector finds one picture.
 */
package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PrivacyFragmentBinding;
import app.binding.SettingsBinding;
import app.home.HomeViewModel;
import app.home.OpenHint;
import app.tooltip.Tooltip2Action;
import app.tooltip.TooltipViewModel;

import com.elvano.videomaker.presentation.fragments.home.HomeFragment;
import com.skydoves.balloon.BalloonPersistence;
import com.elvano.videomaker.presentation.fragments.privacy_terms.PrivacyFragment;
import com.elvano.videomaker.presentation.fragments.settings.SettingsFragment;

import java.io.File;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.dialog.ExitDialogFragment;
import ui.dialog.RemoveWatermarkHintDialogFragment;

/** Settings and privacy screens, the ui/dialog dialogs and the four one-time tips, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTipsTest {

    /** Settings (reached by no screen, so opened by the test): each button opens its page address. */
    @Test
    public void settingsOpensEachPageByItsAddressAndPrivacyGoesBack() throws Exception {
        try (AppRun run = AppRun.start()) {
            ComponentActivity activity = run.controller.get();
            // Settings is opened by destination id through the host's NavController, on top of
            // home, so the back press after the loop returns to home.
            run.navHost().getNavController().navigate(R.id.settingsFragment);
            // Each row pairs the URL resource the WebView must load with the title resource the
            // page shows; row 0 is reached by the privacy button and row 1 by the terms button,
            // chosen by comparing the row with pages[0].
            int[][] pages = {{R.string.privacy_policy_url, R.string.privacy_policy}, {R.string.terms_of_use_url, R.string.terms_of_service}};
            for (int[] page : pages) {
                // Read afresh each round: after the back press, settings may show a rebuilt view
                // that a binding kept from the first round would not point at.
                SettingsBinding settings = ((SettingsFragment) run.currentFragment()).getBinding();
                (page == pages[0] ? settings.buttonPrivacyPolicy : settings.buttonTermOfUse).performClick();
                PrivacyFragmentBinding privacy = ((PrivacyFragment) run.currentFragment()).getBinding();
                // The shadow WebView records the last URL given to loadUrl, which is compared with
                // the resource string.
                assertEquals(activity.getString(page[0]), shadowOf(privacy.webView).getLastLoadedUrl());
                assertEquals(activity.getString(page[1]), privacy.tvPolicyTitle.getText().toString());
                // Goes back through the activity's OnBackPressedDispatcher, as the system back key
                // would, popping the page off the stack.
                activity.getOnBackPressedDispatcher().onBackPressed();
                assertEquals(R.id.settingsFragment, run.currentDestination());
            }
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertEquals(R.id.homeFragment, run.currentDestination());
        }
    }

    @Test
    public void exitAndWatermarkDialogsShowTheirLayoutsAndButtonsWork() throws Exception {
        try (AppRun run = AppRun.start()) {
            FragmentManager fm = run.controller.get().getSupportFragmentManager();
            RemoveWatermarkHintDialogFragment hint = new RemoveWatermarkHintDialogFragment();
            // Lambdas can capture only effectively final locals, so the counts live in an array:
            // slot 0 counts remove-watermark clicks and slot 1 counts dismissals.
            int[] calls = new int[2];
            // The callbacks are Kotlin function types returning Unit, hence Unit.INSTANCE from the
            // Java lambdas.
            hint.setOnRemoveWatermarkClick(() -> { calls[0]++; return Unit.INSTANCE; });
            hint.setOnDismissCallback(() -> { calls[1]++; return Unit.INSTANCE; });
            // showNow adds the dialog synchronously, so its binding and button exist on the next
            // line; a null tag is allowed.
            hint.showNow(fm, null);
            hint.getBinding().button.performClick();
            // One tap is expected both to run the click callback and to dismiss the dialog, which
            // runs the dismiss callback once; the short idle lets the removal finish before
            // isAdded is read.
            run.idle(100);
            assertFalse(hint.isAdded());
            assertEquals(1, calls[0]);
            assertEquals(1, calls[1]);

            ExitDialogFragment exit = new ExitDialogFragment();
            exit.showNow(fm, null);
            // secondButton closes only the dialog; the activity must keep running.
            exit.getBinding().secondButton.performClick();
            run.idle(100);
            assertFalse("stay closes the dialog", exit.isAdded());
            assertFalse(run.controller.get().isFinishing());
            // A new instance is used for the second case, since the first one was already removed
            // from the manager.
            exit = new ExitDialogFragment();
            exit.showNow(fm, null);
            exit.getBinding().firstButton.performClick();
            // Checked without idling, so finish is expected to be called on the activity directly
            // by the tap.
            assertTrue(run.controller.get().isFinishing());
        }
    }

    /** The latest popup window, if it is showing the given text. */
    private static PopupWindow tip(AppRun run, int text) {
        // Idles 200 ms first so that pending show and dismiss work runs. Null means this tip is
        // not on screen: there is no popup, the latest popup is hidden, or it shows other text.
        // For example, with tip 2 up, a check for tip 1 gives null.
        run.idle(200);
        // Only the newest popup is looked at; an older one that is still showing is not found.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) return null;
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views anywhere under the popup's content view whose text
        // contains the string, ignoring case.
        popup.getContentView().findViewsWithText(found, run.controller.get().getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : popup;
    }

    @Test
    public void eachTipShowsOnceOnItsAnchorAndGoes() throws Exception {
        // Balloon keeps its show-once marks in preferences; clearing them first makes every tip
        // start as never shown.
        BalloonPersistence.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllPreferences();
        try (AppRun run = AppRun.start()) {
            HomeFragment home = (HomeFragment) run.currentFragment();
            LifecycleOwner owner = home.getViewLifecycleOwner();
            View anchor = home.getBinding().homeImageFavorite;
            // A ViewModelProvider on the fragment returns the HomeViewModel stored for that
            // fragment, creating one if none is there.
            HomeViewModel vm = new ViewModelProvider(home).get(HomeViewModel.class);

            vm.onEvent(new OpenHint(owner, anchor));
            assertNotNull(tip(run, R.string.hint_1));
            // 4.5 s of idling is expected to outlast tip 1's display time, so the tip should be
            // gone by itself.
            run.idle(4_500);
            assertNull("tip 1 goes after its time", tip(run, R.string.hint_1));
            vm.onEvent(new OpenHint(owner, anchor));
            assertNull("tip 1 only once", tip(run, R.string.hint_1));

            int[] dismissed = new int[1];
            // Tooltip2Action is taken from the Koin container the app set up, not built here.
            Tooltip2Action tip2 = KoinJavaComponent.get(Tooltip2Action.class);
            tip2.showTip(new Pair<>(owner, anchor), () -> { dismissed[0]++; return Unit.INSTANCE; });
            PopupWindow popup = tip(run, R.string.hint_2);
            assertNotNull(popup);
            ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
            // The tap on the first child of the popup content is expected to close tip 2 and run
            // its callback once.
            assertNull("tip 2 goes on a tap", tip(run, R.string.hint_2));
            assertEquals(1, dismissed[0]);
            // On a second request the tip is not shown again, yet the callback still runs at once,
            // which takes the count to 2.
            tip2.showTip(new Pair<>(owner, anchor), () -> { dismissed[0]++; return Unit.INSTANCE; });
            assertNull("tip 2 only once", tip(run, R.string.hint_2));
            assertEquals("a tip not shown again hands on at once", 2, dismissed[0]);

            TooltipViewModel tips = KoinJavaComponent.get(TooltipViewModel.class);
            tips.showTip(owner, anchor, () -> Unit.INSTANCE);
            popup = tip(run, R.string.hint_4);
            assertNotNull(popup);
            // The same 4.5 s wait as for tip 1, but tip 4 is expected to stay until it is tapped.
            run.idle(4_500);
            assertNotNull("tip 4 stays until tapped", tip(run, R.string.hint_4));
            ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
            assertNull(tip(run, R.string.hint_4));
            tips.showTip(owner, anchor, () -> Unit.INSTANCE);
            assertNull("tip 4 only once", tip(run, R.string.hint_4));
        }
    }

    /** The device's gallery: one picture, the template's own first image. */
    public static class OnePicture extends ContentProvider {
        /**
         * OnePicture answers every query alike: the uri, selection, arguments and sort order are
         * ignored, and the result is always one row.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            // Built with the caller's projection; RowBuilder.add(column, value) ignores a column
            // the caller did not ask for, so only requested columns get values and the rest stay
            // null.
            MatrixCursor cursor = new MatrixCursor(columns);
            MatrixCursor.RowBuilder row = cursor.newRow();
            // A relative path, resolved against the test's working directory.
            row.add(MediaStore.Images.Media.DATA, new File("stubs/server-data/templates/101/template/image1.jpg").getAbsolutePath());
            // DATE_MODIFIED is in seconds since the epoch, so 1 is almost the earliest possible
            // time; the picture sits in the Camera bucket.
            row.add(MediaStore.Images.Media.DATE_MODIFIED, 1L).add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void photoSelectorShowsTip3OnTheFirstPictureOnce() throws Exception {
        BalloonPersistence.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllPreferences();
        // Registers OnePicture under MediaStore.AUTHORITY, so content queries for media URIs in
        // this test reach it.
        Robolectric.setupContentProvider(OnePicture.class, MediaStore.AUTHORITY);
        try (AppRun run = PhotoSelectorCropTest.startWithTemplate("TipTemplate", true)) {
            // Waits up to 10 s for tip 3 to appear over the photo selector.
            run.waitFor(() -> tip(run, R.string.hint_3) != null, 10_000);
            ((ViewGroup) tip(run, R.string.hint_3).getContentView()).getChildAt(0).performClick();
            assertNull(tip(run, R.string.hint_3));
            // Pausing and resuming the activity runs the lifecycle again; tip 3 must not come
            // back.
            run.controller.pause().resume();
            run.idle(500);
            assertNull("tip 3 only once", tip(run, R.string.hint_3));
        }
    }
}
