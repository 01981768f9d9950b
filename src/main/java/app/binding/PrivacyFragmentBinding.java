/*
 * Binds the fragment_privacy layout to typed fields: a button, a frame, an image, a title text and
 * a WebView under a ConstraintLayout root. Each inflate overload produces the layout's root view
 * and passes it to bind. bind resolves the five children by id in declaration order and stops at
 * the first one that is absent. The resulting object only stores the references and never
 * reassigns them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;

/**
 * Views of fragment_privacy.
 */
public final class PrivacyFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnReturnPolicy;
    public final FrameLayout frameWebView;
    public final AppCompatImageView imgDismiss;
    public final AppCompatTextView tvPolicyTitle;
    public final WebView webView;

    /**
     * Stores references only. Checks for presence and root type happen in bind, so a direct call
     * keeps whatever views it is given.
     */
    public PrivacyFragmentBinding(ConstraintLayout root, AppCompatButton btnReturnPolicy, FrameLayout frameWebView, AppCompatImageView imgDismiss, AppCompatTextView tvPolicyTitle, WebView webView) {
        this.root = root;
        this.btnReturnPolicy = btnReturnPolicy;
        this.frameWebView = frameWebView;
        this.imgDismiss = imgDismiss;
        this.tvPolicyTitle = tvPolicyTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Same as inflating with a null parent and no attaching, so the inflater generates no parent
     * LayoutParams for the root.
     */
    public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_privacy; the root is added to parent only when attachToParent is true.
     */
    public static PrivacyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only for LayoutParams. Attaching happens separately
        // through addView, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_privacy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_privacy; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static PrivacyFragmentBinding bind(@NonNull View view) {
        AppCompatButton btnReturnPolicy = ViewBindings.findChildViewById(view, R.id.btnReturnPolicy);
        if (btnReturnPolicy == null) {
            throw missing(view, R.id.btnReturnPolicy);
        }
        FrameLayout frameWebView = ViewBindings.findChildViewById(view, R.id.frameWebView);
        if (frameWebView == null) {
            throw missing(view, R.id.frameWebView);
        }
        AppCompatImageView imgDismiss = ViewBindings.findChildViewById(view, R.id.imgDismiss);
        if (imgDismiss == null) {
            throw missing(view, R.id.imgDismiss);
        }
        AppCompatTextView tvPolicyTitle = ViewBindings.findChildViewById(view, R.id.tvPolicyTitle);
        if (tvPolicyTitle == null) {
            throw missing(view, R.id.tvPolicyTitle);
        }
        // webView is looked up last, so when several ids are absent the exception names the
        // earliest one checked, starting with btnReturnPolicy.
        WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
        if (webView == null) {
            throw missing(view, R.id.webView);
        }
        return new PrivacyFragmentBinding((ConstraintLayout) view, btnReturnPolicy, frameWebView, imgDismiss, tvPolicyTitle, webView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
