/*
 * Routes accessibility requests for a chip's virtual views to the helper held in host. a copies
 * the node that the helper builds, and b maps a focus type to the id stored in helper.k or
 * helper.l. c dispatches on the virtual id and the action number. For actions 64 and 128 it keeps
 * helper.k as the single virtual id that holds focus, with Integer.MIN_VALUE meaning none.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import androidx.core.view.ViewCompat;

import q0.m_2;

public final class ChipAccessibilityHelper extends e.a_2 {
    public final y9.c_2 host;

    public ChipAccessibilityHelper(y9.c_2 helper) {
        this.host = helper;
    }

    @Override
    public final m_2 a(int virtualViewId) {
        y9.c_2 helper = this.host;
        AccessibilityNodeInfo accessibilityNodeInfo = helper.n(virtualViewId).a;
        // obtain returns a copy, so the caller can change or recycle this node without touching
        // the helper's own.
        m_2 node = new m_2(AccessibilityNodeInfo.obtain(accessibilityNodeInfo));
        return node;
    }

    @Override
    public final m_2 b(int focusType) {
        y9.c_2 helper = this.host;
        // Type 2 reads k and any other type reads l. MIN_VALUE in either field means no view holds
        // that focus, hence null.
        int focusedId = focusType == 2 ? helper.k : helper.l;
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return a(focusedId);
    }

    @Override
    public final boolean c(int virtualViewId, int action, Bundle arguments) {
        boolean handled;
        boolean performed = false;
        y9.c_2 helper = this.host;
        View hostView = helper.i;
        if (virtualViewId != -1) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 16) {
                        if (action == 64) {
                            AccessibilityManager accessibilityManager = helper.h;
                            // With touch exploration off, nothing changes and the branch returns
                            // false.
                            if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                                int previousFocusId = helper.k;
                                // Asking for the id that already holds focus returns false.
                                // Otherwise the old holder is cleared first, so k never names two
                                // ids. Example: moving focus from 0 to 1 sends 65536 for id 0,
                                // then 32768 for id 1.
                                if (previousFocusId != virtualViewId) {
                                    if (previousFocusId != Integer.MIN_VALUE) {
                                        helper.k = Integer.MIN_VALUE;
                                        helper.i.invalidate();
                                        helper.q(previousFocusId, 65536);
                                    }
                                    helper.k = virtualViewId;
                                    hostView.invalidate();
                                    helper.q(virtualViewId, 32768);
                                    performed = true;
                                }
                            }
                            return performed;
                        }
                        // A virtual id gets false for any action other than 1, 2, 16, 64 and 128.
                        if (action != 128) {
                            return false;
                        }
                        // Clearing works only for the id currently stored in k. Any other id
                        // returns false and leaves k unchanged.
                        if (helper.k == virtualViewId) {
                            helper.k = Integer.MIN_VALUE;
                            hostView.invalidate();
                            helper.q(virtualViewId, 65536);
                            return true;
                        }
                        return false;
                    }
                    Chip chip = helper.n;
                    // Id 0 clicks the whole chip. Id 1 clicks the close icon and reports
                    // true only if a close-icon listener is set. Other ids return false.
                    if (virtualViewId == 0) {
                        performed = chip.performClick();
                        return performed;
                    }
                    if (virtualViewId == 1) {
                        // The chip's own close-icon click: sound, listener, then the CLICKED event.
                        performed = chip.performCloseIconClick();
                    }
                    return performed;
                }
                handled = helper.j(virtualViewId);
            } else {
                handled = helper.p(virtualViewId);
            }
        } else {
            // -1 addresses the host view itself
            handled = ViewCompat.performAccessibilityAction(hostView, action, arguments);
        }
        return handled;
    }
}
