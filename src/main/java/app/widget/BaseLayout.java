package app.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.NestedScrollingParent3;

/**
 * The constructor hands ConstraintLayout a null context and null attributes.
 */
public abstract class BaseLayout extends ConstraintLayout implements NestedScrollingParent3 {
    public static final int DEFAULT_STATE = 0;

    protected BaseLayout() {
        super(null, null);
    }
}
