/*
 * Reads one of two accessibility flags from a view, chosen by mode.
 */
package app.insets;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class VisibilityPredicate extends PropertyAccessor {
    public final int mode;

    public VisibilityPredicate(int id, int mode) {
        super(id, Boolean.class, 0, 28);
        this.mode = mode;
    }

    public VisibilityPredicate(int id, int arg1, int arg2, int mode) {
        super(id, CharSequence.class, arg1, arg2);
        this.mode = mode;
    }

    public final Boolean evaluate(View view) {
        // Mode 0 reads screen-reader focusability; every other mode value, not only 1, reads the
        // heading flag.
        switch (mode) {
            case 0:
                return ViewCompat.isScreenReaderFocusable(view);
            default:
                return ViewCompat.isAccessibilityHeading(view);
        }
    }
}
