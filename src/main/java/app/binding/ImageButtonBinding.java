package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of an image-and-button layout. b returns only the root, so the caller attaches
 * the root, not the children.
 */
public final class ImageButtonBinding implements l4.a_2 {
    public final AppCompatButton button;
    public final AppCompatImageView imageView;
    public final ConstraintLayout root;

    public ImageButtonBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatButton appCompatButton) {
        this.root = constraintLayout;
        this.imageView = appCompatImageView;
        this.button = appCompatButton;
    }

    @Override
    public final View b() {
        return this.root;
    }
}
