/*
 * Holds the views of the preview screen. inflate builds the layout and passes the root to bind.
 * bind looks up the watermark button, the player view and the back and home buttons by their
 * underscore ids, fails on the first one that is absent, and passes them all with the root to the
 * constructor.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of the rendered-video preview screen (fragment_preview). btnRemoveWatermark's background
 * must be an AnimatedVectorDrawable.
 */
public final class PlayerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnRemoveWatermark;
    /**
     * A PlayerView can hold no player until one is set, so code that reads its player has to allow
     * for null.
     */
    public final PlayerView previewPlayer;
    public final AppCompatImageView btnBack;
    public final MaterialButton btnHome;

    public PlayerBinding(ConstraintLayout root, MaterialButton btnRemoveWatermark, PlayerView previewPlayer, AppCompatImageView btnBack, MaterialButton btnHome) {
        this.root = root;
        this.btnRemoveWatermark = btnRemoveWatermark;
        this.previewPlayer = previewPlayer;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Because it inflates without a parent, the root gets no layout parameters from its XML.
     */
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_preview; the root is added to parent only when attachToParent is true.
     */
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with false and added afterwards so bind receives the layout root,
        // never the parent. A null parent with attachToParent true makes addView throw.
        View view = inflater.inflate(R.layout.fragment_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_preview; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static PlayerBinding bind(@NonNull View view) {
        // The ids use underscores while the fields use camel case, so btn_remove_watermark fills
        // btnRemoveWatermark. The lookup stops at the first missing id.
        MaterialButton btnRemoveWatermark = ViewBindings.findChildViewById(view, R.id.btn_remove_watermark);
        if (btnRemoveWatermark == null) {
            throw missing(view, R.id.btn_remove_watermark);
        }
        PlayerView previewPlayer = ViewBindings.findChildViewById(view, R.id.preview_player);
        if (previewPlayer == null) {
            throw missing(view, R.id.preview_player);
        }
        AppCompatImageView btnBack = ViewBindings.findChildViewById(view, R.id.btn_back);
        if (btnBack == null) {
            throw missing(view, R.id.btn_back);
        }
        MaterialButton btnHome = ViewBindings.findChildViewById(view, R.id.btn_home);
        if (btnHome == null) {
            throw missing(view, R.id.btn_home);
        }
        return new PlayerBinding((ConstraintLayout) view, btnRemoveWatermark, previewPlayer, btnBack, btnHome);
    }

    /**
     * Each caller throws the returned exception. The message names the id, as in
     * package:id/preview_player, and an id absent from the resources makes getResourceName throw
     * Resources.NotFoundException instead.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
