package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

/**
 * getRoot's result depends only on kind and view; arrowView plays no part in it.
 */
public final class AnchorViewWrapper implements androidx.viewbinding.ViewBinding {
    // 0: the root is a LinearLayout, otherwise a BalloonAnchorOverlayView
    public final int kind;
    public final View view;
    public final View arrowView;

    public AnchorViewWrapper(View anchorView, View arrowView, int kind) {
        this.kind = kind;
        this.view = anchorView;
        this.arrowView = arrowView;
    }

    @Override
    public final View getRoot() {
        // Any kind other than 0 casts to BalloonAnchorOverlayView, and a view of the wrong type
        // throws ClassCastException here.
        switch (this.kind) {
            case 0:
                return (LinearLayout) this.view;
            default:
                return (BalloonAnchorOverlayView) this.view;
        }
    }
}
