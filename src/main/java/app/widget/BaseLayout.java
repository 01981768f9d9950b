package app.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.insets.s_2;

/**
 * The constructor hands ConstraintLayout a null context and null attributes.
 */
public abstract class BaseLayout extends ConstraintLayout implements s_2 {
    public static final int DEFAULT_STATE = 0;

    protected BaseLayout() {
        super(null, null);
    }
}
