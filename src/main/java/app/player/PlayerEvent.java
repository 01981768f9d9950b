/*
 * Marker type for player events, applied as view state changes.
 */
package app.player;

import app.mvi.ViewStateChange;

public interface PlayerEvent extends ViewStateChange {
}
