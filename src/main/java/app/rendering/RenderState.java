/*
 * Marker type with no members of its own, placed under the ViewEvent contract.
 */
package app.rendering;

import app.mvi.ViewEvent;

public interface RenderState extends ViewEvent { }
