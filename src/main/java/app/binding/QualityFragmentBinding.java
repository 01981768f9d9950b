/*
 * Gives typed access to the fragment_quality layout: two MaterialButtons, a back icon and a
 * CardView under a ConstraintLayout root. Inflating and binding share one path, because both
 * inflate overloads finish in bind. bind checks the four required ids one at a time before
 * constructing the holder. Views in the layout that have no field here are never looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_quality (the layout also holds icon_video_quality, tvDialogText1, tvDialogText2).
 */
public final class QualityFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnFullHd;
    public final MaterialButton btnHd;
    public final AppCompatImageView ivIconBack;
    public final CardView nativeSelFrameLayout;

    /**
     * Plain assignment of the views that bind found; nothing here is checked.
     */
    public QualityFragmentBinding(ConstraintLayout root, MaterialButton btnFullHd, MaterialButton btnHd, AppCompatImageView ivIconBack, CardView nativeSelFrameLayout) {
        this.root = root;
        this.btnFullHd = btnFullHd;
        this.btnHd = btnHd;
        this.ivIconBack = ivIconBack;
        this.nativeSelFrameLayout = nativeSelFrameLayout;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    public static QualityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_quality; the root is added to parent only when attachToParent is true.
     */
    public static QualityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and calling addView afterwards means the returned view is
        // always the layout root, whatever attachToParent is.
        View view = inflater.inflate(R.layout.fragment_quality, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_quality; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static QualityFragmentBinding bind(@NonNull View view) {
        MaterialButton btnFullHd = ViewBindings.findChildViewById(view, R.id.btnFullHd);
        if (btnFullHd == null) {
            throw missing(view, R.id.btnFullHd);
        }
        MaterialButton btnHd = ViewBindings.findChildViewById(view, R.id.btnHd);
        if (btnHd == null) {
            throw missing(view, R.id.btnHd);
        }
        AppCompatImageView ivIconBack = ViewBindings.findChildViewById(view, R.id.ivIconBack);
        if (ivIconBack == null) {
            throw missing(view, R.id.ivIconBack);
        }
        // The field is typed as CardView, so the view with this id must be a CardView; otherwise
        // the generic result fails at this assignment with a ClassCastException instead of the
        // missing-view exception.
        CardView nativeSelFrameLayout = ViewBindings.findChildViewById(view, R.id.nativeSelFrameLayout);
        if (nativeSelFrameLayout == null) {
            throw missing(view, R.id.nativeSelFrameLayout);
        }
        return new QualityFragmentBinding((ConstraintLayout) view, btnFullHd, btnHd, ivIconBack, nativeSelFrameLayout);
    }

    /**
     * Returns the exception for the caller to throw. getResourceName turns the int id into a
     * readable name for the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
