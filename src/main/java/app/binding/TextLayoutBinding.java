package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds one text view under a ConstraintLayout root. getRoot returns the root for the caller to attach.
 */
public final class TextLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView textView;

    public TextLayoutBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.textView = appCompatTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
