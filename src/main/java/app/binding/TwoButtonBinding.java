package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds two buttons under one root. Constructor argument order decides which becomes firstButton
 * and which becomes secondButton.
 */
public final class TwoButtonBinding implements l4.a_2 {
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final ConstraintLayout root;

    public TwoButtonBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatButton secondAppCompatButton) {
        this.root = constraintLayout;
        this.firstButton = appCompatButton;
        this.secondButton = secondAppCompatButton;
    }

    @Override
    public final View b() {
        return this.root;
    }
}
