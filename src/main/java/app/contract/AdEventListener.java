package app.contract;

import pe.l_2;

/**
 * Combines CancelExportEvent with pe.l_2 and declares nothing itself.
 */
public interface AdEventListener extends CancelExportEvent, l_2 {
}
