package app.contract;

/**
 * Marker base of the app's listener contracts (extended by AdListener); it declares no members.
 */
public interface BaseListener {
}
