/*
 * Binding for dialog_download_template. inflate requires a FrameLayout ad container and a
 * ProgressBar below the root, and stores both with the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elvano.videomaker.R;

/**
 * Keeps the root, the frame and the progress bar together. getRoot returns only the root
 * ConstraintLayout, which callers attach.
 */
public final class ProgressBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frameAdContainer;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;

    public ProgressBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ProgressBar progressBar) {
        this.root = constraintLayout;
        this.frameAdContainer = frameLayout;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates dialog_download_template with no parent; throws if a required view is missing.
     */
    public static ProgressBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the tree stays detached and the root's layout params are
        // not applied until the caller attaches it.
        View view = inflater.inflate(R.layout.dialog_download_template, null, false);
        FrameLayout frameAdContainer = ViewBindings.findChildViewById(view, R.id.frame_ad_container);
        // The container is checked before the progress bar, so if both are absent the message
        // names frame_ad_container.
        if (frameAdContainer == null) throw missing(view, R.id.frame_ad_container);
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar == null) throw missing(view, R.id.progress_bar);
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ProgressBinding((ConstraintLayout) view, frameAdContainer, progressBar);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
