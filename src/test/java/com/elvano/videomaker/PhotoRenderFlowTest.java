package com.elvano.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import app.photoselector.OnImageCropped;
import app.photoselector.PhotoSelectorViewModel;

import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment;
import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Photo selector -> quality -> rendering with a template folder of the server's data (python.json
 * format of /work/coord/python-json.md): the slot strip, a crop result filling slot 0, continue, HD,
 * and a real ffmpeg render of the template's size into T/preview/video.mp4.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoRenderFlowTest {

    /** The MediaStore side of the gallery copy: one file per inserted row, and every update kept. */
    public static class FakeMedia extends ContentProvider {
        static final List<ContentValues> inserts = new ArrayList<>();
        static final List<ContentValues> updates = new ArrayList<>();
        static File file;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserts.add(new ContentValues(values));
            return Uri.withAppendedPath(uri, String.valueOf(inserts.size()));
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            updates.add(new ContentValues(values));
            return 1;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Like MediaStore: the row's file is <RELATIVE_PATH>/<DISPLAY_NAME> in the shared storage,
                // with the characters FAT cannot hold (':') made '_'.
                ContentValues row = inserts.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
                file = new File(Environment.getExternalStoragePublicDirectory(row.getAsString(MediaStore.Video.Media.RELATIVE_PATH)),
                        row.getAsString(MediaStore.Video.Media.DISPLAY_NAME).replace(':', '_'));
                file.getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void copyTree(Path from, Path to) throws Exception {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    @Test
    public void pickContinueRender() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FakeMedia.inserts.clear();
        FakeMedia.updates.clear();
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        AppRun run = AppRun.start();
        File template = new File(run.controller.get().getDataDir(), "FlowTemplate");
        copyTree(new File(System.getProperty("photo.template", "stubs/server-data/templates/101/template")).toPath(), template.toPath());

        Bundle args = new Bundle();
        args.putString("TEMPLATE_PATH", template.getAbsolutePath());
        run.navHost().getNavController().navigate(R.id.photoSelectorFragment, args);
        run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
        PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
        PhotoSelectorViewModel vm = selector.getViewModel();
        run.waitFor(() -> vm.getSelectedImageItems().size() == 2, 10_000);
        RecyclerView strip = selector.getBinding().rvSelectedImages;
        run.waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2, 10_000);
        assertTrue(new File(app.getDataDir(), "watermark.gif").isFile());
        assertEquals(0, vm.getState().getValue().getSelectingIndex());

        // A crop result for slot 0 (the cropper's output is a JPEG file).
        File crop = new File(app.getCacheDir(), "crop.jpg");
        Files.copy(new File(template, "image2.jpg").toPath(), crop.toPath(), StandardCopyOption.REPLACE_EXISTING);
        vm.sendEvent(new OnImageCropped(crop.getAbsolutePath(), 0));
        run.waitFor(() -> !vm.getSelectedImageItems().get(0).getCustomized(), 10_000);
        assertEquals(1, vm.getState().getValue().getSelectingIndex());
        assertEquals(crop.getAbsolutePath(), vm.getItems().get(0).getSource());
        assertTrue(new File(vm.getImagePaths().get(0).getSource()).isFile());
        assertEquals(crop.getAbsolutePath(), vm.getState().getValue().getProject().getImages().get(0).getSource());

        selector.getBinding().btnContinue.performClick();
        run.waitFor(() -> run.currentDestination() == R.id.qualityFragment, 10_000);
        run.idle(1200);
        run.currentFragment().getView().findViewById(R.id.btnHd).performClick();
        run.waitFor(() -> run.currentDestination() == R.id.renderingFragment, 10_000);
        RenderingFragment rendering = (RenderingFragment) run.currentFragment();
        File video = new File(template, "preview/video.mp4");
        run.waitFor(() -> run.currentDestination() != R.id.renderingFragment, 60_000);
        assertTrue(video.isFile());
        // A playable MP4 of the template's size and duration.
        JSONObject config = new JSONObject(Files.readString(new File(template, "python.json").toPath()));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0", video.getPath()).start();
        String[] probed = new String(probe.getInputStream().readAllBytes()).trim().split("\\s+");
        assertEquals(0, probe.waitFor());
        assertEquals(config.getInt("width") + "," + config.getInt("height"), probed[0]);
        assertEquals(config.getDouble("duration"), Double.parseDouble(probed[1]), 0.1);
        // Copied into MediaStore under Movies/<app name>/, pending while copying, then on to preview.
        assertEquals(1, FakeMedia.inserts.size());
        assertEquals("Movies/" + app.getString(R.string.app_name) + "/", FakeMedia.inserts.get(0).getAsString(MediaStore.Video.Media.RELATIVE_PATH));
        assertEquals(Integer.valueOf(1), FakeMedia.inserts.get(0).getAsInteger(MediaStore.Video.Media.IS_PENDING));
        assertEquals(Integer.valueOf(0), FakeMedia.updates.get(0).getAsInteger(MediaStore.Video.Media.IS_PENDING));
        assertEquals(video.length(), FakeMedia.file.length());
        assertEquals(R.id.previewFragment, run.currentDestination());
        assertEquals(rendering.getViewModel().getVideoPath(), run.currentFragment().requireArguments().getString("VIDEO_PATH"));
        run.close();
    }

    /** Photo selector on the template, continue, the quality button, until the rendering screen shows. */
    static void toRendering(AppRun run, File template, int qualityButton) {
        Bundle args = new Bundle();
        args.putString("TEMPLATE_PATH", template.getAbsolutePath());
        run.navHost().getNavController().navigate(R.id.photoSelectorFragment, args);
        run.waitFor(() -> run.currentFragment() instanceof PhotoSelectorFragment, 10_000);
        PhotoSelectorFragment selector = (PhotoSelectorFragment) run.currentFragment();
        run.waitFor(() -> selector.getViewModel().getState().getValue().getProject() != null, 10_000);
        selector.getBinding().btnContinue.performClick();
        run.waitFor(() -> run.currentDestination() == R.id.qualityFragment, 10_000);
        run.idle(1200);
        run.currentFragment().getView().findViewById(qualityButton).performClick();
        run.waitFor(() -> run.currentFragment() instanceof RenderingFragment, 10_000);
    }

    @Test
    public void templateWhoseFfmpegArgumentsFailGoesHome() throws Exception {
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        FakeMedia.inserts.clear();
        AppRun run = AppRun.start();
        File template = new File(run.controller.get().getDataDir(), "BrokenTemplate");
        copyTree(new File("stubs/server-data/templates/101/template").toPath(), template.toPath());
        Path json = template.toPath().resolve("python.json");
        Files.writeString(json, Files.readString(json).replace("libx264", "no_such_encoder"));
        toRendering(run, template, R.id.btnHd);
        run.waitFor(() -> run.currentDestination() == R.id.homeFragment, 60_000);
        assertTrue(FakeMedia.inserts.isEmpty());
        run.close();
    }

    @Test
    public void backDuringRenderCancelsAndGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        AppRun run = AppRun.start();
        File template = new File(run.controller.get().getDataDir(), "CancelTemplate");
        copyTree(new File("stubs/server-data/templates/102/template").toPath(), template.toPath());
        toRendering(run, template, R.id.btnFullHd);
        FakeMedia.inserts.clear();
        run.controller.get().getOnBackPressedDispatcher().onBackPressed();
        run.waitFor(() -> run.currentDestination() == R.id.qualityFragment, 10_000);
        run.idle(2000);
        assertEquals(R.id.qualityFragment, run.currentDestination());
        // ffmpeg was stopped: nothing reached the gallery.
        assertTrue(FakeMedia.inserts.isEmpty());
        run.close();
    }
}
