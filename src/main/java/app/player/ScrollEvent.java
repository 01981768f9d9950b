/*
 * Marker interface for scroll view events; OnScrolled implements it.
 */
package app.player;

import app.mvi.ViewEvent;

public interface ScrollEvent extends ViewEvent
{
}
