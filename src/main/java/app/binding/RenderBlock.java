/*
 * Holds the views of one item_recycler_result_screen card: a media3 PlayerView and five share
 * icons under a ConstraintLayout root. The inflate overloads create the card and both reach bind.
 * bind resolves the six required children in field order and throws for the first missing one
 * before it casts the root. One instance serves one inflated card, and its fields never change
 * after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;

/**
 * Views of one result card (item_recycler_result_screen; the layout also holds recommendedBar, socialsBar, topBar).
 */
public final class RenderBlock implements ViewBinding {
    public final ConstraintLayout root;
    public final PlayerView fragmentShareExoPlayer;
    public final AppCompatImageView ic_facebook;
    public final AppCompatImageView ic_instagram;
    public final AppCompatImageView ic_other_socials;
    public final AppCompatImageView ic_viber;
    public final AppCompatImageView ic_whatsapp;

    /**
     * Each field is assigned from the matching argument; bind passes only non-null views here.
     */
    public RenderBlock(ConstraintLayout root, PlayerView fragmentShareExoPlayer, AppCompatImageView ic_facebook, AppCompatImageView ic_instagram, AppCompatImageView ic_other_socials, AppCompatImageView ic_viber, AppCompatImageView ic_whatsapp) {
        this.root = root;
        this.fragmentShareExoPlayer = fragmentShareExoPlayer;
        this.ic_facebook = ic_facebook;
        this.ic_instagram = ic_instagram;
        this.ic_other_socials = ic_other_socials;
        this.ic_viber = ic_viber;
        this.ic_whatsapp = ic_whatsapp;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * No parent is used, so the card root gets no LayoutParams from inflation. The three-argument
     * form with a parent and false gives the root LayoutParams without attaching it.
     */
    public static RenderBlock inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates item_recycler_result_screen; the root is added to parent only when attachToParent is true.
     */
    public static RenderBlock inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in every case. When attachToParent is true the card is added
        // through addView, so parent must then be non-null.
        View view = inflater.inflate(R.layout.item_recycler_result_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated item_recycler_result_screen; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static RenderBlock bind(@NonNull View view) {
        // The player view is resolved first. If the given view is not a ViewGroup, nothing is
        // found and the missing-view exception for fragmentShareExoPlayer is thrown rather than a
        // ClassCastException.
        PlayerView fragmentShareExoPlayer = ViewBindings.findChildViewById(view, R.id.fragmentShareExoPlayer);
        if (fragmentShareExoPlayer == null) {
            throw missing(view, R.id.fragmentShareExoPlayer);
        }
        AppCompatImageView ic_facebook = ViewBindings.findChildViewById(view, R.id.ic_facebook);
        if (ic_facebook == null) {
            throw missing(view, R.id.ic_facebook);
        }
        AppCompatImageView ic_instagram = ViewBindings.findChildViewById(view, R.id.ic_instagram);
        if (ic_instagram == null) {
            throw missing(view, R.id.ic_instagram);
        }
        AppCompatImageView ic_other_socials = ViewBindings.findChildViewById(view, R.id.ic_other_socials);
        if (ic_other_socials == null) {
            throw missing(view, R.id.ic_other_socials);
        }
        AppCompatImageView ic_viber = ViewBindings.findChildViewById(view, R.id.ic_viber);
        if (ic_viber == null) {
            throw missing(view, R.id.ic_viber);
        }
        AppCompatImageView ic_whatsapp = ViewBindings.findChildViewById(view, R.id.ic_whatsapp);
        if (ic_whatsapp == null) {
            throw missing(view, R.id.ic_whatsapp);
        }
        // The cast to ConstraintLayout happens only after all six lookups have succeeded.
        return new RenderBlock((ConstraintLayout) view, fragmentShareExoPlayer, ic_facebook, ic_instagram, ic_other_socials, ic_viber, ic_whatsapp);
    }

    /**
     * The message joins the fixed prefix with the resource name of the failing id, for example one
     * ending in id/ic_viber when that icon is absent.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
