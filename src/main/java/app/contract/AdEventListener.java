package app.contract;

import kotlin.jvm.functions.Function1;

/**
 * Combines CancelExportEvent with Function1 and declares nothing itself.
 */
public interface AdEventListener extends CancelExportEvent, Function1 {
}
