/*
 * Holds the views of the photo selector layout. inflate creates the view tree and passes its root
 * to bind. bind looks up each required child by id, throws on the first one that is absent, and
 * hands the root and the children to the constructor. The one-argument inflate and getRoot only
 * lead into this path or read its result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;

/**
 * Views of fragment_photo_selector. PhotoSelectorFragment builds it itself (it also checks gl_0_56,
 * photoSelectorButtonContinueSmall, selectorLayout and topBar).
 */
public final class FragmentPhotoSelectorBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout; every other field is a view found
     * beneath it.
     */
    public final ConstraintLayout root;
    public final AppCompatImageView backArrow;
    public final LinearLayout btnContinue;
    public final FrameLayout frameLayoutBlockClick;
    public final CardView nativeSelFrameLayout;
    public final AppCompatTextView photoSelectorButtonContinue;
    public final RecyclerView rvGallery;
    public final RecyclerView rvSelectedImages;
    public final AppCompatTextView titleWithPopUpMenu;

    /**
     * The constructor does not check its arguments, so callers that skip bind must pass non-null
     * views themselves.
     */
    public FragmentPhotoSelectorBinding(ConstraintLayout root, AppCompatImageView backArrow, LinearLayout btnContinue, FrameLayout frameLayoutBlockClick, CardView nativeSelFrameLayout, AppCompatTextView photoSelectorButtonContinue, RecyclerView rvGallery, RecyclerView rvSelectedImages, AppCompatTextView titleWithPopUpMenu) {
        this.root = root;
        this.backArrow = backArrow;
        this.btnContinue = btnContinue;
        this.frameLayoutBlockClick = frameLayoutBlockClick;
        this.nativeSelFrameLayout = nativeSelFrameLayout;
        this.photoSelectorButtonContinue = photoSelectorButtonContinue;
        this.rvGallery = rvGallery;
        this.rvSelectedImages = rvSelectedImages;
        this.titleWithPopUpMenu = titleWithPopUpMenu;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Because it inflates with no parent, the root gets no layout parameters from its XML.
     */
    public static FragmentPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_photo_selector; the root is added to parent only when attachToParent is true.
     */
    public static FragmentPhotoSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout parameters. The view is added
        // separately so that bind always receives the layout root rather than the parent. With
        // attachToParent true and a null parent, addView throws.
        View view = inflater.inflate(R.layout.fragment_photo_selector, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_photo_selector; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static FragmentPhotoSelectorBinding bind(@NonNull View view) {
        // findChildViewById searches the children of view and returns null when none has the id.
        // The checks run in field order, so only the first missing view is reported.
        AppCompatImageView backArrow = ViewBindings.findChildViewById(view, R.id.backArrow);
        if (backArrow == null) {
            throw missing(view, R.id.backArrow);
        }
        LinearLayout btnContinue = ViewBindings.findChildViewById(view, R.id.btnContinue);
        if (btnContinue == null) {
            throw missing(view, R.id.btnContinue);
        }
        FrameLayout frameLayoutBlockClick = ViewBindings.findChildViewById(view, R.id.frameLayoutBlockClick);
        if (frameLayoutBlockClick == null) {
            throw missing(view, R.id.frameLayoutBlockClick);
        }
        CardView nativeSelFrameLayout = ViewBindings.findChildViewById(view, R.id.nativeSelFrameLayout);
        if (nativeSelFrameLayout == null) {
            throw missing(view, R.id.nativeSelFrameLayout);
        }
        AppCompatTextView photoSelectorButtonContinue = ViewBindings.findChildViewById(view, R.id.photoSelectorButtonContinue);
        if (photoSelectorButtonContinue == null) {
            throw missing(view, R.id.photoSelectorButtonContinue);
        }
        RecyclerView rvGallery = ViewBindings.findChildViewById(view, R.id.rvGallery);
        if (rvGallery == null) {
            throw missing(view, R.id.rvGallery);
        }
        RecyclerView rvSelectedImages = ViewBindings.findChildViewById(view, R.id.rvSelectedImages);
        if (rvSelectedImages == null) {
            throw missing(view, R.id.rvSelectedImages);
        }
        AppCompatTextView titleWithPopUpMenu = ViewBindings.findChildViewById(view, R.id.titleWithPopUpMenu);
        if (titleWithPopUpMenu == null) {
            throw missing(view, R.id.titleWithPopUpMenu);
        }
        return new FragmentPhotoSelectorBinding((ConstraintLayout) view, backArrow, btnContinue, frameLayoutBlockClick, nativeSelFrameLayout, photoSelectorButtonContinue, rvGallery, rvSelectedImages, titleWithPopUpMenu);
    }

    /**
     * This returns the exception rather than throwing it, and each caller throws the result, so
     * bind never continues past a failed lookup. The message carries the full resource name, such
     * as package:id/backArrow. An id unknown to the resources makes getResourceName throw
     * Resources.NotFoundException instead.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
