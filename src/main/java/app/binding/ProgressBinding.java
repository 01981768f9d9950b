package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root, the frame and the progress bar together. b returns only the root
 * ConstraintLayout, which callers attach.
 */
public final class ProgressBinding implements l4.a_2 {
    public final FrameLayout frame;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;

    public ProgressBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ProgressBar progressBar) {
        this.root = constraintLayout;
        this.frame = frameLayout;
        this.progressBar = progressBar;
    }

    @Override
    public final View b() {
        return this.root;
    }
}
