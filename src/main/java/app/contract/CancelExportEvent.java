package app.contract;

/**
 * Marker for listeners that take part in cancelling an export (extended by AdEventListener); it
 * declares no members.
 */
public interface CancelExportEvent {
}
