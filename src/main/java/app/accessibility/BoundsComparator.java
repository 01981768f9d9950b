/*
 * Orders nodes by their bounds: top, then left, then bottom, then right. Each compare passes the
 * two rects to the nodes' f and then reads the rects' edges. Top and bottom always sort ascending.
 * Left and right sort descending when ltr is true and ascending when it is false.
 */
package app.accessibility;

import android.graphics.Rect;

import ha.e_2;

import java.util.Comparator;

import q0.m_2;

public final class BoundsComparator implements Comparator {
    /**
     * Scratch rects that every compare call reuses instead of allocating new ones.
     */
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();
    public final boolean ltr;
    public final e_2 owner;

    public BoundsComparator(boolean ltr, e_2 owner) {
        this.ltr = ltr;
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Throws NullPointerException when owner is null.
        this.owner.getClass();
        m_2 firstNode = (m_2) first;
        Rect rect = this.firstBounds;
        firstNode.f(rect);
        m_2 secondNode = (m_2) second;
        Rect rect2 = this.secondBounds;
        secondNode.f(rect2);
        int top = rect.top;
        int otherTop = rect2.top;
        if (top < otherTop) {
            return -1;
        }
        if (top > otherTop) {
            return 1;
        }
        int left = rect.left;
        int otherLeft = rect2.left;
        boolean reversed = this.ltr;
        // Example: both tops are 10 and the lefts are 5 and 20. With ltr true this returns 1, so
        // the node at 20 sorts first; with ltr false the node at 5 sorts first.
        if (left < otherLeft) {
            return reversed ? 1 : -1;
        }
        if (left > otherLeft) {
            return !reversed ? 1 : -1;
        }
        int bottom = rect.bottom;
        int otherBottom = rect2.bottom;
        if (bottom < otherBottom) {
            return -1;
        }
        if (bottom > otherBottom) {
            return 1;
        }
        int right = rect.right;
        int otherRight = rect2.right;
        if (right < otherRight) {
            return reversed ? 1 : -1;
        }
        if (right > otherRight) {
            return !reversed ? 1 : -1;
        }
        return 0;
    }
}
