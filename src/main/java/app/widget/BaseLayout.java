/*
 * Abstract ConstraintLayout base that declares NestedScrollingParent3 without implementing its
 * methods, so each concrete subclass must supply them.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.NestedScrollingParent3;

/**
 * The constructor hands ConstraintLayout the subclass's context and attributes.
 */
public abstract class BaseLayout extends ConstraintLayout implements NestedScrollingParent3 {
    public static final int DEFAULT_STATE = 0;

    protected BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
