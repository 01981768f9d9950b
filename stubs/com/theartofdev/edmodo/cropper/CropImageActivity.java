// Stand-in for Android-Image-Cropper's CropImageActivity (not served: com.theartofdev.edmodo). A small
// working cropper: it shows the source image (extra bundle "CROP_IMAGE_EXTRA_BUNDLE": SOURCE uri, OPTIONS
// de.i_2) with the crop window, the largest rectangle of the requested aspect ratio (when fixed) centred in
// the image, inset by the padding ratio; dragging moves the window. "Crop" writes the cut-out as a JPEG into
// the cache folder and finishes with RESULT_OK and CROP_IMAGE_EXTRA_RESULT (its uri); "Cancel"/back finishes
// with RESULT_CANCELED; an unreadable source ends with code 204.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import de.i_2;

/**
 * A drag only moves the crop window, so its size stays as initialWindow set it. In
 * Android-Image-Cropper's own activity, the user can also resize the window by dragging its edges
 * and corners. Here onCreate places the window once in bitmap pixels, CropView maps it to the
 * screen through one fit scale and moves it, and crop() cuts exactly that rectangle from the full
 * bitmap.
 */
public class CropImageActivity extends Activity {
    private Uri source;
    private Bitmap bitmap;
    /** Crop window in bitmap pixels. */
    private final Rect window = new Rect();
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        i_2 options = null;
        if (bundle != null) {
            bundle.setClassLoader(i_2.class.getClassLoader());
            source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) {
            options = new i_2();
        }
        bitmap = source != null ? decode(source) : null;
        if (bitmap == null) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null);
            return;
        }
        initialWindow(options);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropView = new CropView();
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finishWith(RESULT_CANCELED, null));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setId(android.R.id.button1);
        cancel.setId(android.R.id.button2);
        crop.setOnClickListener(v -> crop());
        buttons.addView(cancel);
        buttons.addView(crop);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Cuts the window out of the image, writes it to the cache folder and returns it. */
    public void crop() {
        try {
            Bitmap cropped = Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            }
            finishWith(RESULT_OK, Uri.fromFile(out));
        } catch (Exception e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null);
        }
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, null);
    }

    private void finishWith(int code, Uri uri) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri));
        if (uri != null) {
            data.setData(uri);
        }
        setResult(code, data);
        finish();
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = "file".equals(uri.getScheme())
                ? new java.io.FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri)) {
            return in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void initialWindow(i_2 options) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int padX = Math.round(w * options.T);
        int padY = Math.round(h * options.T);
        int availW = Math.max(1, w - 2 * padX);
        int availH = Math.max(1, h - 2 * padY);
        int cw = availW;
        int ch = availH;
        if (options.U) {
            // Largest rectangle of ratio V:W inside the available area.
            if ((long) availW * options.W > (long) availH * options.V) {
                cw = Math.max(1, (int) ((long) availH * options.V / options.W));
            } else {
                ch = Math.max(1, (int) ((long) availW * options.W / options.V));
            }
        }
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        window.set(left, top, left + cw, top + ch);
    }

    /** Shows the image fitted in the view with the crop window; a drag moves the window. */
    private final class CropView extends View {
        private final Paint shade = new Paint();
        private final Paint border = new Paint();
        private final RectF shown = new RectF();
        private float lastX;
        private float lastY;

        CropView() {
            super(CropImageActivity.this);
            shade.setColor(Color.argb(140, 0, 0, 0));
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(4f);
        }

        private float scale() {
            if (getWidth() == 0 || getHeight() == 0) return 1f;
            return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            float ox = (getWidth() - bitmap.getWidth() * s) / 2f;
            float oy = (getHeight() - bitmap.getHeight() * s) / 2f;
            shown.set(ox, oy, ox + bitmap.getWidth() * s, oy + bitmap.getHeight() * s);
            canvas.drawBitmap(bitmap, null, shown, null);
            RectF win = new RectF(ox + window.left * s, oy + window.top * s, ox + window.right * s, oy + window.bottom * s);
            canvas.drawRect(shown.left, shown.top, shown.right, win.top, shade);
            canvas.drawRect(shown.left, win.bottom, shown.right, shown.bottom, shade);
            canvas.drawRect(shown.left, win.top, win.left, win.bottom, shade);
            canvas.drawRect(win.right, win.top, shown.right, win.bottom, shade);
            canvas.drawRect(win, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float s = scale();
                    int dx = Math.round((event.getX() - lastX) / s);
                    int dy = Math.round((event.getY() - lastY) / s);
                    lastX = event.getX();
                    lastY = event.getY();
                    dx = Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right));
                    dy = Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom));
                    window.offset(dx, dy);
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
