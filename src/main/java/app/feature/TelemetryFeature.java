// The name app/telemetry/TelemetryScopes uses for Google Play services' Feature: a named API feature,
// at version 1 (the library's constructors take a version; TelemetryScopes gives only the name).
package app.feature;

import com.google.android.gms.common.Feature;

public final class TelemetryFeature extends Feature {
    public TelemetryFeature(String name) {
        super(name, 1L);
    }
}
