/*
 * Holds typed references to the views of the fragment_preview_template layout, built either by
 * inflating that layout or by binding a view that is already inflated. Both inflate overloads end
 * in bind. bind looks up each required child by id, throws on the first one that is absent, then
 * casts the root and hands everything to the constructor. An instance never changes its references
 * once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.player.ProgressIndicatorView;
import com.elvano.videomaker.R;

/**
 * Views of the template preview pager screen (fragment_preview_template); the root is the
 * CoordinatorLayout that snackbars attach to.
 */
public final class PreviewTemplateBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FrameLayout bannerFrameLayout;
    public final RecyclerView rvVideosPreview;
    public final AppCompatTextView tvMessageHolder;
    public final ProgressIndicatorView progressIndicator;
    /** The root under its id coordinator_root. */
    public final CoordinatorLayout coordinatorRoot;
    /** The template pager, rvVideosPreview. */
    public final RecyclerView recyclerView;

    /**
     * coordinatorRoot and recyclerView are set from the same arguments as root and
     * rvVideosPreview, so each pair always names one object. The constructor runs no checks of its
     * own; bind does that work before calling it.
     */
    public PreviewTemplateBinding(CoordinatorLayout root, FrameLayout bannerFrameLayout, RecyclerView rvVideosPreview, AppCompatTextView tvMessageHolder, ProgressIndicatorView progressIndicator) {
        this.root = root;
        this.bannerFrameLayout = bannerFrameLayout;
        this.rvVideosPreview = rvVideosPreview;
        this.tvMessageHolder = tvMessageHolder;
        this.progressIndicator = progressIndicator;
        this.coordinatorRoot = root;
        this.recyclerView = rvVideosPreview;
    }

    @Override
    @NonNull
    public final CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * With no parent, the inflater turns none of the root's layout_ attributes into LayoutParams,
     * and the root comes back unattached.
     */
    public static PreviewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_preview_template; the root is added to parent only when attachToParent is true.
     */
    public static PreviewTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies LayoutParams and
        // the returned view is the layout root, not the parent. If attachToParent is true, parent
        // must be non-null for the addView call below.
        View view = inflater.inflate(R.layout.fragment_preview_template, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_preview_template; throws if a required view is missing or the root is not a CoordinatorLayout.
     */
    public static PreviewTemplateBinding bind(@NonNull View view) {
        // findChildViewById searches the children of view and finds nothing if view is not a
        // ViewGroup. A root of the wrong kind therefore fails here with the missing-view exception
        // before the cast is reached.
        FrameLayout bannerFrameLayout = ViewBindings.findChildViewById(view, R.id.banner_frame_layout);
        if (bannerFrameLayout == null) {
            throw missing(view, R.id.banner_frame_layout);
        }
        RecyclerView rvVideosPreview = ViewBindings.findChildViewById(view, R.id.rv_videos_preview);
        if (rvVideosPreview == null) {
            throw missing(view, R.id.rv_videos_preview);
        }
        AppCompatTextView tvMessageHolder = ViewBindings.findChildViewById(view, R.id.tv_message_holder);
        if (tvMessageHolder == null) {
            throw missing(view, R.id.tv_message_holder);
        }
        ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(view, R.id.progress_indicator);
        if (progressIndicator == null) {
            throw missing(view, R.id.progress_indicator);
        }
        return new PreviewTemplateBinding((CoordinatorLayout) view, bannerFrameLayout, rvVideosPreview, tvMessageHolder, progressIndicator);
    }

    /**
     * Builds the exception rather than throwing it, so each call site reads as a throw. The
     * message carries the full resource name in package:type/entry form, for example one ending in
     * id/banner_frame_layout.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
