/*
 * Binds the home screen layout to typed fields: the swipe-refresh container, progress bar, card
 * list, favourite and settings icons, chip scroller and chip group. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves each of the seven children by id and throws for
 * the first one absent; only then does it construct the binding with the root. Callers read the
 * views through the public final fields afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of the home screen (fragment_home).
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * root is the inflated top view; bind looks up the other seven beneath it.
     */
    public final ConstraintLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final ProgressBar homeProgressBar;
    public final RecyclerView rvVideosCards;
    public final AppCompatImageView homeImageFavorite;
    public final AppCompatImageView homeImageSettings;
    public final HorizontalScrollView scrollForChips;
    public final ChipGroup chipGroup;

    /**
     * No check happens here, so building a binding directly skips bind's verification.
     */
    public FragmentHomeBinding(ConstraintLayout root, SwipeRefreshLayout swipeRefresh, ProgressBar homeProgressBar, RecyclerView rvVideosCards, AppCompatImageView homeImageFavorite, AppCompatImageView homeImageSettings, HorizontalScrollView scrollForChips, ChipGroup chipGroup) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.homeProgressBar = homeProgressBar;
        this.rvVideosCards = rvVideosCards;
        this.homeImageFavorite = homeImageFavorite;
        this.homeImageSettings = homeImageSettings;
        this.scrollForChips = scrollForChips;
        this.chipGroup = chipGroup;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        // Returns the field unchanged, so each call yields the same instance.
        return this.root;
    }

    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root stays detached, and its layout attributes get no
        // container to apply to.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_home; the root is added to parent only when attachToParent is true.
     */
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the view is added exactly once, by
        // addView, and bind receives the layout's own root rather than the parent.
        View view = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_home; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        // Lookups run in field order. swipeRefresh is searched among the root's children like the
        // others, and a miss here stops the bind before the rest are checked.
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipe_refresh);
        if (swipeRefresh == null) {
            throw missing(view, R.id.swipe_refresh);
        }
        ProgressBar homeProgressBar = ViewBindings.findChildViewById(view, R.id.home_progress_bar);
        if (homeProgressBar == null) {
            throw missing(view, R.id.home_progress_bar);
        }
        RecyclerView rvVideosCards = ViewBindings.findChildViewById(view, R.id.rv_videos_cards);
        if (rvVideosCards == null) {
            throw missing(view, R.id.rv_videos_cards);
        }
        AppCompatImageView homeImageFavorite = ViewBindings.findChildViewById(view, R.id.home_image_favorite);
        if (homeImageFavorite == null) {
            throw missing(view, R.id.home_image_favorite);
        }
        AppCompatImageView homeImageSettings = ViewBindings.findChildViewById(view, R.id.home_image_settings);
        if (homeImageSettings == null) {
            throw missing(view, R.id.home_image_settings);
        }
        HorizontalScrollView scrollForChips = ViewBindings.findChildViewById(view, R.id.scroll_for_chips);
        if (scrollForChips == null) {
            throw missing(view, R.id.scroll_for_chips);
        }
        ChipGroup chipGroup = ViewBindings.findChildViewById(view, R.id.chip_group);
        if (chipGroup == null) {
            throw missing(view, R.id.chip_group);
        }
        // A root of another type fails at this cast with ClassCastException.
        return new FragmentHomeBinding((ConstraintLayout) view, swipeRefresh, homeProgressBar, rvVideosCards, homeImageFavorite, homeImageSettings, scrollForChips, chipGroup);
    }

    private static NullPointerException missing(View view, int id) {
        // Returned rather than thrown, so each check reads throw missing(view, id); the id's
        // resource name in the message shows which view is absent.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
