/*
 * Binds fragment_settings: a back image and two MaterialButtons under a ConstraintLayout root.
 * Either inflate overload yields the root view and passes it to bind. bind resolves btnBack,
 * buttonPrivacyPolicy and buttonTermOfUse in that order and builds the holder only when all three
 * are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvano.videomaker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_settings (the layout also holds buttonRateUs, topBar and tvTitle).
 */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView btnBack;
    public final MaterialButton buttonPrivacyPolicy;
    public final MaterialButton buttonTermOfUse;

    /**
     * Assigns the root and the three child views as given. getRoot later returns the same object
     * that bind cast.
     */
    public SettingsBinding(ConstraintLayout root, AppCompatImageView btnBack, MaterialButton buttonPrivacyPolicy, MaterialButton buttonTermOfUse) {
        this.root = root;
        this.btnBack = btnBack;
        this.buttonPrivacyPolicy = buttonPrivacyPolicy;
        this.buttonTermOfUse = buttonTermOfUse;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.root;
    }

    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_settings; the root is added to parent only when attachToParent is true.
     */
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false applies the parent's LayoutParams to
        // the root without adding it; addView below attaches it only on request.
        View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated fragment_settings; throws if a required view is missing or the root is not a ConstraintLayout.
     */
    public static SettingsBinding bind(@NonNull View view) {
        AppCompatImageView btnBack = ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack == null) {
            throw missing(view, R.id.btnBack);
        }
        MaterialButton buttonPrivacyPolicy = ViewBindings.findChildViewById(view, R.id.buttonPrivacyPolicy);
        if (buttonPrivacyPolicy == null) {
            throw missing(view, R.id.buttonPrivacyPolicy);
        }
        // If the buttonTermOfUse id belongs to a view that is not a MaterialButton, this
        // assignment fails with a ClassCastException rather than the missing-view exception.
        MaterialButton buttonTermOfUse = ViewBindings.findChildViewById(view, R.id.buttonTermOfUse);
        if (buttonTermOfUse == null) {
            throw missing(view, R.id.buttonTermOfUse);
        }
        return new SettingsBinding((ConstraintLayout) view, btnBack, buttonPrivacyPolicy, buttonTermOfUse);
    }

    /**
     * The resource name comes from the view's Resources, so the message names the id in
     * package:id/entry form.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
