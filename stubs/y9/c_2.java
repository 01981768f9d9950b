// Stand-in for Material's Chip touch helper (Chip.ChipTouchHelper, private in the library), an
// ExploreByTouchHelper with the state and calls app/accessibility/ChipAccessibilityHelper uses: h =
// accessibility manager, i = host view, k / l = accessibility- / keyboard-focused virtual view ids, n = the
// chip; n(id) builds a node, p / j request / clear keyboard focus, q sends an accessibility event; all handed
// on to the real ExploreByTouchHelper.
package y9;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;

import q0.m_2;

public abstract class c_2 extends ExploreByTouchHelper {
    public final AccessibilityManager h;
    public final View i;
    public int k = Integer.MIN_VALUE;
    public int l = Integer.MIN_VALUE;
    public final Chip n;

    protected c_2(Chip chip) {
        super(chip);
        this.n = chip;
        this.i = chip;
        this.h = (AccessibilityManager) chip.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** A new node for the virtual view, filled by onPopulateNodeForVirtualView. */
    public m_2 n(int virtualViewId) {
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        node.setEnabled(true);
        node.setFocusable(true);
        node.setClassName("android.view.View");
        node.setSource(i, virtualViewId);
        node.setParent(i);
        onPopulateNodeForVirtualView(virtualViewId, node);
        return new m_2(node.unwrap());
    }

    public boolean p(int virtualViewId) {
        boolean focused = requestKeyboardFocusForVirtualView(virtualViewId);
        l = getKeyboardFocusedVirtualViewId();
        return focused;
    }

    public boolean j(int virtualViewId) {
        boolean cleared = clearKeyboardFocusForVirtualView(virtualViewId);
        l = getKeyboardFocusedVirtualViewId();
        return cleared;
    }

    public boolean q(int virtualViewId, int eventType) {
        return sendEventForVirtualView(virtualViewId, eventType);
    }
}
