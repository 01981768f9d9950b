/*
 * Holds the views of one selected-image slot. inflate builds the item view and passes it to bind.
 * bind finds the reselect card, both image views and the reset view by id, stops at the first one
 * that is absent, and gives the root and the four children to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;

/**
 * Views of one selected-image slot (item_image_selector; the layout also holds cardImage).
 */
public final class ItemSelectorBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final CardView imgReselect;
    public final ImageView ivSelectedPhotoBg;
    public final ImageView ivSelectedPhotoItem;
    public final ImageView reset;

    public ItemSelectorBinding(ConstraintLayout root, CardView imgReselect, ImageView ivSelectedPhotoBg, ImageView ivSelectedPhotoItem, ImageView reset) {
        this.root = root;
        this.imgReselect = imgReselect;
        this.ivSelectedPhotoBg = ivSelectedPhotoBg;
        this.ivSelectedPhotoItem = ivSelectedPhotoItem;
        this.reset = reset;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Because it inflates with no parent, the root gets no layout parameters from its XML.
     */
    public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_image_selector; the root is added to parent only when attachToParent is true.
     */
    public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards means bind always gets the item
        // root, not parent. parent may be null only when attachToParent is false.
        View view = inflater.inflate(R.layout.item_image_selector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated item_image_selector; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static ItemSelectorBinding bind(@NonNull View view) {
        // The lookups run in field order, so with two views absent the exception names the earlier
        // one.
        CardView imgReselect = ViewBindings.findChildViewById(view, R.id.imgReselect);
        if (imgReselect == null) {
            throw missing(view, R.id.imgReselect);
        }
        ImageView ivSelectedPhotoBg = ViewBindings.findChildViewById(view, R.id.ivSelectedPhotoBg);
        if (ivSelectedPhotoBg == null) {
            throw missing(view, R.id.ivSelectedPhotoBg);
        }
        ImageView ivSelectedPhotoItem = ViewBindings.findChildViewById(view, R.id.ivSelectedPhotoItem);
        if (ivSelectedPhotoItem == null) {
            throw missing(view, R.id.ivSelectedPhotoItem);
        }
        ImageView reset = ViewBindings.findChildViewById(view, R.id.reset);
        if (reset == null) {
            throw missing(view, R.id.reset);
        }
        return new ItemSelectorBinding((ConstraintLayout) view, imgReselect, ivSelectedPhotoBg, ivSelectedPhotoItem, reset);
    }

    /**
     * The message ends with the full resource name, such as package:id/reset. Each caller throws
     * the returned exception.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
