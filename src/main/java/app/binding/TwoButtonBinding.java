/*
 * Binding for dialog_exit. It requires two buttons, first_button and second_button, beneath a
 * ConstraintLayout root and exposes them with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elvano.videomaker.R;

public final class TwoButtonBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final ConstraintLayout root;

    public TwoButtonBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatButton secondAppCompatButton) {
        this.root = constraintLayout;
        this.firstButton = appCompatButton;
        this.secondButton = secondAppCompatButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates dialog_exit with no parent; throws if a required view is missing.
     */
    public static TwoButtonBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated tree is detached and its root layout params are not applied
        // until the caller attaches it.
        View view = inflater.inflate(R.layout.dialog_exit, null, false);
        AppCompatButton firstButton = ViewBindings.findChildViewById(view, R.id.first_button);
        // first_button is checked first, so it is the one named when both buttons are absent.
        if (firstButton == null) throw missing(view, R.id.first_button);
        AppCompatButton secondButton = ViewBindings.findChildViewById(view, R.id.second_button);
        if (secondButton == null) throw missing(view, R.id.second_button);
        // The constructor takes its arguments in the order root, first, second. A root that is not
        // a ConstraintLayout throws ClassCastException here.
        return new TwoButtonBinding((ConstraintLayout) view, firstButton, secondButton);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
