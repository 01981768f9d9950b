/*
 * Marker type with no members of its own, placed under the ViewStateChange contract.
 */
package app.rendering;

import app.mvi.ViewStateChange;

public interface RenderEvent extends ViewStateChange { }
