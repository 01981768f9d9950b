/*
 * Binds the dialog_remove_watermark_hint layout. inflate creates the tree without a parent,
 * requires its image view and button, and stores them beside the ConstraintLayout root that
 * getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elvano.videomaker.R;

public final class ImageButtonPairBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton button;
    public final AppCompatImageView imageView;
    public final ConstraintLayout root;

    public ImageButtonPairBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatButton appCompatButton) {
        this.root = constraintLayout;
        this.imageView = appCompatImageView;
        this.button = appCompatButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates dialog_remove_watermark_hint with no parent; throws if a required view is missing.
     */
    public static ImageButtonPairBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout params from the file are ignored until the
        // caller attaches the view.
        View view = inflater.inflate(R.layout.dialog_remove_watermark_hint, null, false);
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, R.id.image_view);
        // Missing views are reported in order, image_view before button.
        if (imageView == null) throw missing(view, R.id.image_view);
        AppCompatButton button = ViewBindings.findChildViewById(view, R.id.button);
        if (button == null) throw missing(view, R.id.button);
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new ImageButtonPairBinding((ConstraintLayout) view, imageView, button);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
