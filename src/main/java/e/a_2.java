// The name app/accessibility/ChipAccessibilityHelper uses for androidx.core's
// AccessibilityNodeProviderCompat, handed on to it: a = createAccessibilityNodeInfo, b = findFocus, c =
// performAction.
package e;

import android.os.Bundle;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import q0.m_2;

/**
 * Subclasses supply only a, b and c; the three framework overrides forward every argument
 * unchanged and return the results as they are.
 */
public abstract class a_2 extends AccessibilityNodeProviderCompat {
    public abstract m_2 a(int virtualViewId);

    public abstract m_2 b(int focusType);

    /**
     * The boolean goes straight back as performAction's result, which tells the framework whether
     * the action was handled.
     */
    public abstract boolean c(int virtualViewId, int action, Bundle arguments);

    @Override
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return a(virtualViewId);
    }

    /**
     * Forwarded with the same focus type the framework asks about.
     */
    @Override
    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return b(focus);
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return c(virtualViewId, action, arguments);
    }
}
