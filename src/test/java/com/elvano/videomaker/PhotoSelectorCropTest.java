package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Photo selector: a broken template leaves the screen; a picked image goes through the cropper. */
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
}
