/*
 * Drives the photo selector screen end to end under Robolectric with native graphics, so JPEG
 * encoding and decoding really run. startWithTemplate copies a template folder into the app's data
 * directory and opens the selector on it. images registers FakeMedia as the MediaStore provider
 * and seeds its image table, so it must run before the selector queries the gallery. pickAndCrop
 * and refuse script the two multi-step interactions, the crop round trip through a real
 * CropImageActivity and a refused permission request, and return what the tests check. FakeMedia
 * keeps its recorded inserts and updates in static lists, which images clears on each call.
 */
package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.PopupMenu;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import androidx.recyclerview.widget.RecyclerView;

import app.ffmpeg.BitmapScaler;
import app.photoselector.PhotoSelectorViewModel;

import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import de.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import ui.dialog.PermissionDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Photo selector: a broken template leaves the screen; a picked gallery picture goes through the cropper into its slot; the gallery permission; the device's albums. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectorCropTest {

    /**
     * Grants both gallery permissions before AppRun.start so the selector can read images straight
     * away; tests that need a refusal deny READ_MEDIA_IMAGES afterwards. The caller closes the
     * returned run in its try-with-resources block.
     */
    static AppRun startWithTemplate(String name, boolean withJson) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppRun run = AppRun.start();
        // Each test passes its own folder name, so each works in its own template folder; mkdirs
        // does nothing if the folder already exists.
        File template = new File(app.getDataDir(), name);
        template.mkdirs();
        File source = new File("stubs/server-data/templates/101/template");
        // Copies the four files of template 101; with withJson false python.json is skipped,
        // giving a template the selector rejects, as missingPythonJsonLeavesTheSelector checks.
        for (String file : new String[] {"image1.jpg", "image2.jpg", "frame.png", "python.json"}) {
            if (!withJson && file.equals("python.json")) continue;
            // REPLACE_EXISTING keeps a second copy into the same folder from failing with
            // FileAlreadyExistsException.
            Files.copy(new File(source, file).toPath(), new File(template, file).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Bundle args = new Bundle();
        args.putString("TEMPLATE_PATH", template.getAbsolutePath());
        // The selector reads the folder from the TEMPLATE_PATH argument; the selector is not yet
        // current when this returns, so callers wait for it.
        run.navHost().getNavController().navigate(R.id.photoSelectorFragment, args);
        return run;
    }

    /**
     * Without python.json the app drops the template and returns to home; the test only waits up
     * to 10 seconds for home to be the destination.
     */
    @Test
    public void missingPythonJsonLeavesTheSelector() throws Exception {
        try (AppRun run = startWithTemplate("NoJson", false)) {
            run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 10_000);
        }
    }

    /** The device's gallery holds one picture, 400x300. */
    static void pictureInGallery() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 400x300 bitmap saved as a JPEG at quality 90; its 4:3 landscape shape
            // differs from the 360x640 portrait slot it is later cropped into.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // One gallery row: path, date modified 100, album Camera; images also discards any earlier
        // FakeMedia state.
        images(new Object[] {picture.getPath(), 100, "Camera"});
    }

    /** Taps the gallery's first picture, crops it in the cropper and gives the activity its result; the crop intent. */
    static Intent pickAndCrop(AppRun run, PhotoSelectorFragment selector) {
        RecyclerView gallery = selector.getBinding().rvGallery;
        // The gallery fills asynchronously, so its first cell may not be bound yet.
        run.waitFor(() -> gallery.findViewHolderForAdapterPosition(0) != null, 10_000);
        // The slot being filled is read before the tap, because after the crop the selecting index
        // moves on (to 1 in the crop test) and the final wait must watch this slot.
        int slot = selector.getViewModel().getState().getValue().getSelectingIndex();
        gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.idImage).performClick();
        // The crop is started for result through the hosting activity, so its shadow is where the
        // request is recorded.
        ShadowActivity main = shadowOf(run.controller.get());
        run.waitFor(() -> main.peekNextStartedActivityForResult() != null, 10_000);
        // getNextStartedActivityForResult removes the request from the shadow's queue, so it is
        // read once; its intent builds the cropper and is also the key the result is delivered
        // against.
        Intent crop = main.getNextStartedActivityForResult().intent;
        // A real CropImageActivity is built from that intent and brought through setup, so it
        // reads exactly the options the app sent.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The click on android.R.id.button1 makes the cropper set its result code and intent,
        // which are then read from its shadow.
        cropper.findViewById(android.R.id.button1).performClick();
        // receiveResult hands that code and intent back to the main activity as the answer to the
        // crop request, closing the round trip the app started.
        main.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // getCustomized becomes false once the picked picture is in the slot; the reset in the
        // crop test turns it back to true.
        run.waitFor(() -> !selector.getViewModel().getSelectedImageItems().get(slot).getCustomized(), 10_000);
        return crop;
    }

    @Test
    public void pickedImageIsCroppedAtTheSlotRatioIntoTheSlot() throws Exception {
        // Seeded before startWithTemplate so the selector's first gallery query finds the picture.
        pictureInGallery();
        try (AppRun run = startWithTemplate("CropTemplate", true)) {
            run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
            PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
            PhotoSelectorViewModel vm = selector.getViewModel();
            // Template 101 holds image1.jpg and image2.jpg, so two slots.
            run.waitFor(() -> vm.getSelectedImageItems().size() == 2, 10_000);

            // The landscape picture goes to the cropper at slot 0's ratio (360x640, fixed), then into the slot at its size.
            Intent crop = pickAndCrop(run, selector);
            assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
            // The options sit in a nested bundle; its class loader must be the one that loads i_2,
            // or unparcelling the custom Parcelable fails.
            Bundle extras = crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
            extras.setClassLoader(i_2.class.getClassLoader());
            i_2 options = extras.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
            // Compared as one list so a failure shows all three values at once.
            assertEquals(List.of(true, 360, 640), List.of(options.U, options.V, options.W));
            // Once the crop is in, the slot's source is no longer the template's own image1.jpg.
            assertFalse(vm.getItems().get(0).getSource().endsWith("CropTemplate/image1.jpg"));
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            // inJustDecodeBounds reads only the header, filling outWidth and outHeight without
            // building a bitmap: 400x300 went in, 360x640 must come out.
            BitmapFactory.decodeFile(vm.getImagePaths().get(0).getSource(), size);
            assertEquals(List.of(360, 640), List.of(size.outWidth, size.outHeight));
            // Filling slot 0 moves the selection on to the next slot, 1.
            assertEquals(1, vm.getState().getValue().getSelectingIndex());
            // A picture gone before its scaling is logged, not a crash; a detached selector's crop intent fails once.
            new BitmapScaler(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath(), 36, 64,
                    new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone-scaled.jpg").getPath()).scale();
            // A fragment built here and never added has no host, and creating the crop intent from
            // it throws IllegalStateException.
            assertThrows(IllegalStateException.class, () -> new PhotoSelectorFragment().createCropIntent(360, 640, Uri.EMPTY));

            // The slot's reset button puts the template's own image back.
            RecyclerView strip = selector.getBinding().rvSelectedImages;
            // Waits until the first strip cell is bound and its reset button is shown, so the
            // click lands on a live, visible view.
            run.waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null
                    && strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reset).isShown(), 10_000);
            strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reset).performClick();
            // Reset flips getCustomized back to true, the state before any picture was picked.
            run.waitFor(() -> vm.getSelectedImageItems().get(0).getCustomized(), 10_000);
            assertTrue(vm.getItems().get(0).getSource().endsWith("CropTemplate/image1.jpg"));
        }
    }

    /** The device's MediaStore: images as rows of MediaStore's columns in SQLite (so the app's own sort order applies), and the app's video copies, one file per inserted row, every update kept. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Copies of the values of each insert to a URI other than the images one, so later changes
         * by the caller cannot alter them; a row's 1-based position is the id in the URI insert
         * returns.
         */
        static final List<ContentValues> inserts = new ArrayList<>();
        /**
         * Copies of each update's values in call order; update never touches the database.
         */
        static final List<ContentValues> updates = new ArrayList<>();
        /**
         * The file most recently opened through openFile, kept static so tests can inspect what
         * the app wrote.
         */
        static File file;
        /**
         * Per-instance database created in onCreate, so each registration of the provider has its
         * own table.
         */
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so each new provider starts
            // with an empty images table.
            db = SQLiteDatabase.create(null);
            // Columns carry MediaStore's names _data, date_modified and bucket_display_name, so
            // the app's projection, selection and sort order work unchanged.
            db.execSQL("CREATE TABLE images (_data TEXT, date_modified INTEGER, bucket_display_name TEXT)");
            return true;
        }
        /**
         * Passes projection, selection, arguments and sort order straight to SQLite with no
         * grouping; the URI is ignored, so every query reads the images table.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return db.query("images", p, s, a, null, null, o); }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Only the images URI writes to the table; an insert to any other URI is recorded instead.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) db.insert("images", null, values);
            else inserts.add(new ContentValues(values));
            // For a recorded insert this is its 1-based index, e.g. the first one gives .../1,
            // which openFile maps back to inserts.get(0); for an image insert the number is just
            // the current count of recorded inserts.
            return Uri.withAppendedPath(uri, String.valueOf(inserts.size()));
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        /**
         * Every update reports one changed row, whatever the URI or selection.
         */
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            updates.add(new ContentValues(values));
            return 1;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Like MediaStore: the row's file is <RELATIVE_PATH>/<DISPLAY_NAME> in the shared storage,
            // with the characters FAT cannot hold (':') made '_'.
            ContentValues row = inserts.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
            // Example: RELATIVE_PATH Movies/App and DISPLAY_NAME a:b.mp4 give Movies/App/a_b.mp4
            // under the public storage root.
            file = new File(Environment.getExternalStoragePublicDirectory(row.getAsString(MediaStore.Video.Media.RELATIVE_PATH)),
                    row.getAsString(MediaStore.Video.Media.DISPLAY_NAME).replace(':', '_'));
            // Creates the RELATIVE_PATH folders so opening does not fail on a missing parent.
            file.getParentFile().mkdirs();
            // The caller's mode string, such as "w" or "rw", is turned into ParcelFileDescriptor
            // flags.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    static List<String> grid(PhotoSelectorFragment selector) {
        List<String> paths = new ArrayList<>();
        // Paths of the gallery adapter's current list, in display order.
        for (app.photoselector.GalleryItem item : selector.getGalleryListAdapter().getCurrentList()) paths.add(item.getPath());
        return paths;
    }

    /** The device's images: rows of path, date modified, album. */
    static void images(Object[]... rows) {
        // Registers a fresh FakeMedia under MediaStore's authority so the app's resolver calls
        // reach it; the new instance means rows from earlier calls are gone.
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        // The static lists outlive provider instances, so they are cleared here.
        FakeMedia.inserts.clear();
        FakeMedia.updates.clear();
        for (Object[] row : rows) {
            ContentValues values = new ContentValues();
            // Each row is {String path, Integer date, String album}; any other types fail these
            // casts with ClassCastException.
            values.put(MediaStore.Images.Media.DATA, (String) row[0]);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, (Integer) row[1]);
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, (String) row[2]);
            // Goes through the resolver into FakeMedia.insert's images branch.
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Test
    public void galleryListsTheDeviceImagesNewestFirstAndTheAlbumMenuFiltersIt() throws Exception {
        // Dates 100, 300 and 200: newest first gives b (300), c (200), a (100), not insertion
        // order.
        images(new Object[] {"/dcim/a.jpg", 100, "Camera"}, new Object[] {"/shots/b.jpg", 300, "Screenshots"}, new Object[] {"/dcim/c.jpg", 200, "Camera"});
        try (AppRun run = startWithTemplate("GalleryTemplate", true)) {
            run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
            PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
            run.waitFor(() -> grid(selector).size() == 3, 10_000);
            assertEquals(List.of("/shots/b.jpg", "/dcim/c.jpg", "/dcim/a.jpg"), grid(selector));

            // Clicking the title opens the album PopupMenu, read back as the latest one the shadow
            // saw.
            selector.getBinding().titleWithPopUpMenu.performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            List<String> albums = new ArrayList<>();
            for (int i = 0; i < popup.getMenu().size(); i++) albums.add(popup.getMenu().getItem(i).getTitle().toString());
            // "All images" first, then Screenshots before Camera, the same order in which the
            // albums first appear in the newest-first list.
            assertEquals(List.of("All images", "Screenshots", "Camera"), albums);
            // Item 2 is Camera; the listener is called as a tap on that item would call it.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
            run.waitFor(() -> grid(selector).size() == 2, 10_000);
            assertEquals(List.of("/dcim/c.jpg", "/dcim/a.jpg"), grid(selector));
            // The title now shows the chosen album.
            assertEquals("Camera", selector.getBinding().titleWithPopUpMenu.getText().toString());
            selector.getBinding().titleWithPopUpMenu.performClick();
            popup = ShadowPopupMenu.getLatestPopupMenu();
            // Item 0, "All images", lifts the filter and all three pictures return.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
            run.waitFor(() -> grid(selector).size() == 3, 10_000);
        }
    }

    /** Asks again through the shown dialog's button (again), refuses the prompt, then the permission dialog shows. */
    static PermissionDialogFragment refuse(AppRun run, PhotoSelectorFragment selector, boolean again) {
        // The main activity's shadow records each permission request.
        ShadowActivity main = shadowOf(run.controller.get());
        // On a second round the previous request is kept, so the wait below can tell a new request
        // from the one already answered; on the first round any request will do.
        Object earlier = again ? main.getLastRequestedPermission() : null;
        // The dialog is found under the empty tag; its button asks for the permission again.
        if (again) ((PermissionDialogFragment) selector.getChildFragmentManager().findFragmentByTag("")).getBinding().button.performClick();
        run.idle(200);
        // Compares by identity with the earlier request object.
        run.waitFor(() -> main.getLastRequestedPermission() != null && main.getLastRequestedPermission() != earlier, 10_000);
        ShadowActivity.PermissionsRequest request = main.getLastRequestedPermission();
        // Only READ_MEDIA_IMAGES is asked for, not READ_EXTERNAL_STORAGE.
        assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES), List.of(request.requestedPermissions));
        // Delivers a denial straight to the activity, as the system would after the user refuses.
        run.controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // After a denial the selector shows its PermissionDialogFragment, again under the empty
        // tag.
        run.waitFor(() -> selector.getChildFragmentManager().findFragmentByTag("") instanceof PermissionDialogFragment, 10_000);
        return (PermissionDialogFragment) selector.getChildFragmentManager().findFragmentByTag("");
    }

    @Test
    public void refusedPermissionDialogAsksAgainThenOpensSettingsAndLoadsOnceGranted() throws Exception {
        // One picture, which the gallery may show only once access is granted.
        images(new Object[] {"/dcim/a.jpg", 100, "Camera"});
        try (AppRun run = startWithTemplate("DeniedTemplate", true)) {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES); // before the selector (its navigation is still pending)
            run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
            PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
            // The first refusal answers the request the selector makes on its own.
            refuse(run, selector, false);
            // The second refusal goes through the dialog's button; after it the button offers the
            // way to settings.
            PermissionDialogFragment dialog = refuse(run, selector, true);
            assertEquals(app.getString(R.string.go_to_settings), dialog.getBinding().button.getText().toString());
            // Now the button starts the app's details screen in system settings, for result.
            dialog.getBinding().button.performClick();
            run.idle(300);
            ShadowActivity main = shadowOf(run.controller.get());
            Intent settings = main.getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // The data is this app's package: URI, so settings opens on this app.
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
            // Nothing is loaded while access is refused.
            assertTrue(grid(selector).isEmpty());

            // Granted in the settings: back in the app, the gallery loads.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            // The gallery loads even though settings answers RESULT_CANCELED, so the selector goes
            // by the permission itself, not by the result code.
            main.receiveResult(settings, Activity.RESULT_CANCELED, null);
            run.waitFor(() -> grid(selector).size() == 1, 10_000);
            // The selector stays on screen once it has loaded.
            assertEquals(R.id.photoSelectorFragment, run.currentDestination());
        }
    }

    @Test
    public void closingThePermissionDialogGoesBack() throws Exception {
        try (AppRun run = startWithTemplate("ClosedTemplate", true)) {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
            // After the first refusal, tapping the dialog's imageView closes it and leads back to
            // home.
            refuse(run, (PhotoSelectorFragment) run.currentFragment(), false).getBinding().imageView.performClick();
            run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 10_000);
        }
    }
}
