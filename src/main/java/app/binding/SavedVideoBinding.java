/*
 * Binds the fragment_saved_video layout: a back image, a home button and a RecyclerView of video
 * cards under a ConstraintLayout root. Inflation always returns the layout root and passes it to
 * bind. bind resolves the three ids in order and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_saved_video (the layout also holds topBar and tvTitle).
 */
public final class SavedVideoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView btnBack;
    public final MaterialButton btnHome;
    public final RecyclerView rvVideosCards;

    public SavedVideoBinding(ConstraintLayout root, AppCompatImageView btnBack, MaterialButton btnHome, RecyclerView rvVideosCards) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.rvVideosCards = rvVideosCards;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Delegates with a null parent and false, so the root is neither attached nor given parent
     * LayoutParams.
     */
    public static SavedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_saved_video; the root is added to parent only when attachToParent is true.
     */
    public static SavedVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so this method returns the root, not the parent. If
        // attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(R.layout.fragment_saved_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_saved_video; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static SavedVideoBinding bind(@NonNull View view) {
        AppCompatImageView btnBack = ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack == null) {
            throw missing(view, R.id.btnBack);
        }
        MaterialButton btnHome = ViewBindings.findChildViewById(view, R.id.btnHome);
        if (btnHome == null) {
            throw missing(view, R.id.btnHome);
        }
        // rvVideosCards is checked last, so its absence is reported only when btnBack and btnHome
        // were both found.
        RecyclerView rvVideosCards = ViewBindings.findChildViewById(view, R.id.rvVideosCards);
        if (rvVideosCards == null) {
            throw missing(view, R.id.rvVideosCards);
        }
        return new SavedVideoBinding((ConstraintLayout) view, btnBack, btnHome, rvVideosCards);
    }

    /**
     * Returned rather than thrown, so callers write throw missing(...) and the compiler sees each
     * branch end there.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
