// The name app/accessibility uses for androidx.core's AccessibilityNodeInfoCompat, handed on to it: a = the
// wrapped platform node, f(rect) = getBoundsInParent.
package q0;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class m_2 extends AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo a;

    @SuppressWarnings("deprecation")
    public m_2(AccessibilityNodeInfo info) {
        super(info);
        this.a = info;
    }

    @SuppressWarnings("deprecation")
    public void f(Rect outBounds) {
        getBoundsInParent(outBounds);
    }
}
