/*
 * View binding for the dialog_permission layout. inflate builds the view tree, checks that the
 * image view and the button exist, and wraps them with the root so callers reach each one by
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elvano.videomaker.R;

/**
 * Holds the views of an image-and-button layout. getRoot returns only the root, so the caller attaches
 * the root, not the children.
 */
public final class ImageButtonBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton button;
    public final AppCompatImageView imageView;
    public final ConstraintLayout root;

    public ImageButtonBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatButton appCompatButton) {
        this.root = constraintLayout;
        this.imageView = appCompatImageView;
        this.button = appCompatButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates dialog_permission with no parent; throws if a required view is missing.
     */
    public static ImageButtonBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is detached and the root's
        // layout params are not applied until the caller attaches it.
        View view = inflater.inflate(R.layout.dialog_permission, null, false);
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, R.id.image_view);
        // The image view is checked first, so when both views are absent the message names
        // image_view.
        if (imageView == null) throw missing(view, R.id.image_view);
        AppCompatButton button = ViewBindings.findChildViewById(view, R.id.button);
        if (button == null) throw missing(view, R.id.button);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ImageButtonBinding((ConstraintLayout) view, imageView, button);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName turns the numeric id into its resource name for the message.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
