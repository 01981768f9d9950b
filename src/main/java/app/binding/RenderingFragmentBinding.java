/*
 * Binding for fragment_rendering. inflate looks up six ids in order through o3_2.E and tracks the
 * current id in missingId, so the first null result is the one named in the thrown
 * NullPointerException. Four results are kept in fields with the root. The two dialog text views
 * only have to be present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.o3_2;
import com.elvano.videomaker.R;

public final class RenderingFragmentBinding implements androidx.viewbinding.ViewBinding {
    public final LottieAnimationView animationView;
    /**
     * The CardView found under frame_ad_container.
     */
    public final CardView adContainer;
    public final ImageView imageBack;
    public final ConstraintLayout root;
    /**
     * Holds the view found under the id progressBar, cast to AppCompatTextView.
     */
    public final AppCompatTextView progressText;

    public RenderingFragmentBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, CardView cardView, ImageView imageView, AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.animationView = lottieAnimationView;
        this.adContainer = cardView;
        this.imageBack = imageView;
        this.progressText = appCompatTextView;
    }

    public static RenderingFragmentBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_rendering, null, false);
        // Example: animation_view and frame_ad_container resolve but imageBack returns null.
        // missingId is still imageBack when control reaches the throw, and the later ids are never
        // checked.
        int missingId = R.id.animation_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) o3_2.E(view, R.id.animation_view);
        if (lottieAnimationView != null) {
            missingId = R.id.frame_ad_container;
            CardView cardView = (CardView) o3_2.E(view, R.id.frame_ad_container);
            if (cardView != null) {
                missingId = R.id.imageBack;
                ImageView imageView = (ImageView) o3_2.E(view, R.id.imageBack);
                if (imageView != null) {
                    missingId = R.id.progressBar;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) o3_2.E(view, R.id.progressBar);
                    if (appCompatTextView != null) {
                        missingId = R.id.tvDialogText1;
                        // These results are tested and then discarded, but a missing one still
                        // fails the whole inflate.
                        if (((TextView) o3_2.E(view, R.id.tvDialogText1)) != null) {
                            missingId = R.id.tvDialogText2;
                            if (((TextView) o3_2.E(view, R.id.tvDialogText2)) != null) {
                                // The root cast throws ClassCastException if the layout's root is
                                // not a ConstraintLayout.
                                return new RenderingFragmentBinding((ConstraintLayout) view, lottieAnimationView, cardView, imageView, appCompatTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
