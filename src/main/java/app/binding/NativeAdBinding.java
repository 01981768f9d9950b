/*
 * Binding for the layout_ad_native_medium layout that keeps only the NativeAdView root. inflate
 * passes each of twelve ids in turn to o3_2.E, casts the result to the expected widget type and
 * requires it to be non-null. The checked views are never stored; only the root is kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.measurement.o3_2;
import com.elvano.videomaker.R;

public final class NativeAdBinding implements androidx.viewbinding.ViewBinding {
    public final NativeAdView rootView;

    public NativeAdBinding(NativeAdView nativeAdView) {
        this.rootView = nativeAdView;
    }

    public static NativeAdBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.layout_ad_native_medium, null, false);
        // missingId is set to each id just before its check, so the first null result falls
        // through to the throw with that id. Example: ad_head_line and ad_native_btn resolve but
        // ads_advertiser returns null. The message then names ads_advertiser, and the later ids
        // are never checked.
        int missingId = R.id.ad_head_line;
        // A non-null result of another type fails the cast with ClassCastException instead of the
        // missing-view message.
        if (((TextView) o3_2.E(view, R.id.ad_head_line)) != null) {
            missingId = R.id.ad_native_btn;
            if (((AppCompatTextView) o3_2.E(view, R.id.ad_native_btn)) != null) {
                missingId = R.id.ads_advertiser;
                if (((TextView) o3_2.E(view, R.id.ads_advertiser)) != null) {
                    missingId = R.id.ads_app_icon;
                    if (((ImageView) o3_2.E(view, R.id.ads_app_icon)) != null) {
                        missingId = R.id.ads_body;
                        if (((TextView) o3_2.E(view, R.id.ads_body)) != null) {
                            missingId = R.id.ads_layout_content;
                            if (((ConstraintLayout) o3_2.E(view, R.id.ads_layout_content)) != null) {
                                missingId = R.id.ads_media;
                                if (((MediaView) o3_2.E(view, R.id.ads_media)) != null) {
                                    missingId = R.id.ads_price;
                                    if (((TextView) o3_2.E(view, R.id.ads_price)) != null) {
                                        missingId = R.id.ads_stars;
                                        if (((RatingBar) o3_2.E(view, R.id.ads_stars)) != null) {
                                            missingId = R.id.ads_store;
                                            if (((TextView) o3_2.E(view, R.id.ads_store)) != null) {
                                                missingId = R.id.barrierBody;
                                                if (((Barrier) o3_2.E(view, R.id.barrierBody)) != null) {
                                                    missingId = R.id.tv_ad_mark;
                                                    if (((TextView) o3_2.E(view, R.id.tv_ad_mark)) != null) {
                                                        // Reached only when all twelve checks pass. The root
                                                        // must itself be a NativeAdView, or this cast
                                                        // throws.
                                                        return new NativeAdBinding((NativeAdView) view);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if missingId is unknown to the view's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
