/*
 * Exposes PushObserver.CANCEL as a shared DEFAULT constant; interface fields are implicitly static
 * and final.
 */
package net.lorralin;

import okhttp3.internal.http2.PushObserver;

public interface SettingsHolder {
    PushObserver DEFAULT = PushObserver.CANCEL;
}
