package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same shape as ImageButtonBinding: image view, button and root. b hands back only the root for
 * attaching.
 */
public final class ImageButtonPairBinding implements l4.a_2 {
    public final AppCompatButton button;
    public final AppCompatImageView imageView;
    public final ConstraintLayout root;

    public ImageButtonPairBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatButton appCompatButton) {
        this.root = constraintLayout;
        this.imageView = appCompatImageView;
        this.button = appCompatButton;
    }

    @Override
    public final View b() {
        return this.root;
    }
}
