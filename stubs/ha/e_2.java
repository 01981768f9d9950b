// Stand-in for androidx.customview's FocusStrategy.BoundsAdapter (package-private there), the
// owner app/accessibility/BoundsComparator keeps: reads a node's bounds.
package ha;

import android.graphics.Rect;

public interface e_2 {
    void obtainBounds(Object node, Rect outBounds);
}
