/*
 * Gives typed access to the favourites screen's views. inflate builds the tree and calls bind,
 * which finds the list, progress bar, home button, back icon and empty-list text by id and passes
 * them, with the root, to the constructor. A layout lacking any of these five views fails in bind,
 * before any caller uses the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the favourites screen (fragment_favorites).
 */
public final class FragmentFavoritesBinding implements ViewBinding {
    /**
     * The constructor fills each field once; bind passes the inflated view as root.
     */
    public final ConstraintLayout root;
    public final RecyclerView rvVideoList;
    public final ProgressBar favoritesProgressBar;
    public final MaterialButton favoritesButtonHome;
    public final AppCompatImageView favoritesIconBack;
    public final AppCompatTextView tvNoVideos;

    public FragmentFavoritesBinding(ConstraintLayout root, RecyclerView rvVideoList, ProgressBar favoritesProgressBar, MaterialButton favoritesButtonHome, AppCompatImageView favoritesIconBack, AppCompatTextView tvNoVideos) {
        this.root = root;
        this.rvVideoList = rvVideoList;
        this.favoritesProgressBar = favoritesProgressBar;
        this.favoritesButtonHome = favoritesButtonHome;
        this.favoritesIconBack = favoritesIconBack;
        this.tvNoVideos = tvNoVideos;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root has no parent, and no container-made layout
        // params, until something adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_favorites; the root is added to parent only when attachToParent is true.
     */
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Gives the inflater the parent for layout params only; attaching is left to the explicit
        // addView below, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_favorites; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static FragmentFavoritesBinding bind(@NonNull View view) {
        // Each lookup covers the root's descendants; the first id not found throws at once, and
        // later ids are not searched.
        RecyclerView rvVideoList = ViewBindings.findChildViewById(view, R.id.rv_video_list);
        if (rvVideoList == null) {
            throw missing(view, R.id.rv_video_list);
        }
        ProgressBar favoritesProgressBar = ViewBindings.findChildViewById(view, R.id.favorites_progress_bar);
        if (favoritesProgressBar == null) {
            throw missing(view, R.id.favorites_progress_bar);
        }
        MaterialButton favoritesButtonHome = ViewBindings.findChildViewById(view, R.id.favorites_button_home);
        if (favoritesButtonHome == null) {
            throw missing(view, R.id.favorites_button_home);
        }
        AppCompatImageView favoritesIconBack = ViewBindings.findChildViewById(view, R.id.favorites_icon_back);
        if (favoritesIconBack == null) {
            throw missing(view, R.id.favorites_icon_back);
        }
        AppCompatTextView tvNoVideos = ViewBindings.findChildViewById(view, R.id.tv_no_videos);
        if (tvNoVideos == null) {
            throw missing(view, R.id.tv_no_videos);
        }
        // The root is cast last, so a root that is not a ConstraintLayout fails only after every
        // child was found.
        return new FragmentFavoritesBinding((ConstraintLayout) view, rvVideoList, favoritesProgressBar, favoritesButtonHome, favoritesIconBack, tvNoVideos);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
