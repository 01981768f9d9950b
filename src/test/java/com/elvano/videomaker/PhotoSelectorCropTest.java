package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import app.photoselector.PhotoSelectorViewModel;
import app.photoselector.PickImage;

import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment;
import com.theartofdev.edmodo.cropper.CropImageActivity;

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
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Photo selector: a broken template leaves the screen; a picked image goes through the cropper; the gallery permission; the device's albums. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectorCropTest {

    static AppRun startWithTemplate(String name, boolean withJson) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppRun run = AppRun.start();
        File template = new File(app.getDataDir(), name);
        template.mkdirs();
        File source = new File("stubs/server-data/templates/101/template");
        for (String file : new String[] {"image1.jpg", "image2.jpg", "frame.png", "python.json"}) {
            if (!withJson && file.equals("python.json")) continue;
            Files.copy(new File(source, file).toPath(), new File(template, file).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Bundle args = new Bundle();
        args.putString("TEMPLATE_PATH", template.getAbsolutePath());
        run.navHost().getNavController().navigate(R.id.photoSelectorFragment, args);
        return run;
    }

    @Test
    public void missingPythonJsonLeavesTheSelector() throws Exception {
        AppRun run = startWithTemplate("NoJson", false);
        run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 10_000);
        run.close();
    }

    @Test
    public void pickedImageIsCroppedAtTheSlotRatioIntoTheSlot() throws Exception {
        AppRun run = startWithTemplate("CropTemplate", true);
        run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
        PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
        PhotoSelectorViewModel vm = selector.getViewModel();
        run.waitFor(() -> vm.getSelectedImageItems().size() == 2, 10_000);

        // A 400x300 landscape picture picked from the gallery for slot 0 (360x640 portrait).
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        selector.handleEffect(new PickImage(Uri.fromFile(picture)));
        ShadowActivity main = shadowOf(run.controller.get());
        Intent cropIntent = main.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Rect window = cropper.getCropWindow();
        assertEquals(300, window.height());
        assertEquals(300 * 360 / 640, window.width());
        cropper.crop();
        ShadowActivity shadowCropper = shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, shadowCropper.getResultCode());
        Intent result = shadowCropper.getResultIntent();
        assertNotNull(result.getData());

        main.receiveResult(cropIntent, Activity.RESULT_OK, result);
        run.waitFor(() -> !vm.getSelectedImageItems().get(0).getCustomized(), 10_000);
        String cropped = result.getData().getPath();
        assertEquals(cropped, vm.getItems().get(0).getSource());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(vm.getImagePaths().get(0).getSource(), size);
        assertEquals(360, size.outWidth);
        assertEquals(640, size.outHeight);
        assertEquals(1, vm.getState().getValue().getSelectingIndex());

        // Reset puts the template's own image back.
        vm.getSelectedImageItems().get(0).getOnReset().invoke();
        run.idle(300);
        assertTrue(vm.getSelectedImageItems().get(0).getCustomized());
        assertTrue(vm.getItems().get(0).getSource().endsWith("CropTemplate/image1.jpg"));
        assertFalse(vm.getItems().get(0).getSource().equals(cropped));
        run.close();
    }

    /** The device's images table: MediaStore's columns in SQLite, so the app's own sort order applies. */
    public static class FakeImages extends ContentProvider {
        SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_data TEXT, date_modified INTEGER, bucket_display_name TEXT)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return db.query("images", p, s, a, null, null, o); }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { db.insert("images", null, values); return uri; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    static List<String> grid(PhotoSelectorFragment selector) {
        List<String> paths = new ArrayList<>();
        for (app.photoselector.GalleryItem item : selector.getGalleryListAdapter().getCurrentList()) paths.add(item.getPath());
        return paths;
    }

    /** The device's images: rows of path, date modified, album. */
    static void images(Object[]... rows) {
        Robolectric.setupContentProvider(FakeImages.class, MediaStore.AUTHORITY);
        for (Object[] row : rows) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, (String) row[0]);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, (Integer) row[1]);
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, (String) row[2]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Test
    public void galleryListsTheDeviceImagesNewestFirstAndTheAlbumMenuFiltersIt() throws Exception {
        images(new Object[] {"/dcim/a.jpg", 100, "Camera"}, new Object[] {"/shots/b.jpg", 300, "Screenshots"}, new Object[] {"/dcim/c.jpg", 200, "Camera"});
        AppRun run = startWithTemplate("GalleryTemplate", true);
        run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
        PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
        run.waitFor(() -> grid(selector).size() == 3, 10_000);
        assertEquals(List.of("/shots/b.jpg", "/dcim/c.jpg", "/dcim/a.jpg"), grid(selector));

        selector.getBinding().titleWithPopUpMenu.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        List<String> albums = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) albums.add(popup.getMenu().getItem(i).getTitle().toString());
        assertEquals(List.of("All images", "Screenshots", "Camera"), albums);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        run.waitFor(() -> grid(selector).size() == 2, 10_000);
        assertEquals(List.of("/dcim/c.jpg", "/dcim/a.jpg"), grid(selector));
        assertEquals("Camera", selector.getBinding().titleWithPopUpMenu.getText().toString());
        selector.getBinding().titleWithPopUpMenu.performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        run.waitFor(() -> grid(selector).size() == 3, 10_000);
        run.close();
    }

    /** Asks again through the shown dialog's button (again), refuses the prompt, then the permission dialog shows. */
    static PermissionDialogFragment refuse(AppRun run, PhotoSelectorFragment selector, boolean again) {
        ShadowActivity main = shadowOf(run.controller.get());
        Object earlier = again ? main.getLastRequestedPermission() : null;
        if (again) ((PermissionDialogFragment) selector.getChildFragmentManager().findFragmentByTag("")).getBinding().button.performClick();
        run.idle(200);
        run.waitFor(() -> main.getLastRequestedPermission() != null && main.getLastRequestedPermission() != earlier, 10_000);
        ShadowActivity.PermissionsRequest request = main.getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_MEDIA_IMAGES), List.of(request.requestedPermissions));
        run.controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        run.waitFor(() -> selector.getChildFragmentManager().findFragmentByTag("") instanceof PermissionDialogFragment, 10_000);
        return (PermissionDialogFragment) selector.getChildFragmentManager().findFragmentByTag("");
    }

    @Test
    public void refusedPermissionDialogAsksAgainThenOpensSettingsAndLoadsOnceGranted() throws Exception {
        images(new Object[] {"/dcim/a.jpg", 100, "Camera"});
        AppRun run = startWithTemplate("DeniedTemplate", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES); // before the selector (its navigation is still pending)
        run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
        PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
        refuse(run, selector, false);
        PermissionDialogFragment dialog = refuse(run, selector, true);
        assertEquals(app.getString(R.string.go_to_settings), dialog.getBinding().button.getText().toString());
        dialog.getBinding().button.performClick();
        run.idle(300);
        ShadowActivity main = shadowOf(run.controller.get());
        Intent settings = main.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(grid(selector).isEmpty());

        // Granted in the settings: back in the app, the gallery loads.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        main.receiveResult(settings, Activity.RESULT_CANCELED, null);
        run.waitFor(() -> grid(selector).size() == 1, 10_000);
        assertEquals(R.id.photoSelectorFragment, run.currentDestination());
        run.close();
    }

    @Test
    public void closingThePermissionDialogGoesBack() throws Exception {
        AppRun run = startWithTemplate("ClosedTemplate", true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
        refuse(run, (PhotoSelectorFragment) run.currentFragment(), false).getBinding().imageView.performClick();
        run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 10_000);
        run.close();
    }
}
