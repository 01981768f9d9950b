/*
 * Two constants naming a vertical order of traversal, top to bottom or bottom to top.
 */
package app.layout;

public enum TraversalDirection {
    TOP_DOWN,

    BOTTOM_UP
}
