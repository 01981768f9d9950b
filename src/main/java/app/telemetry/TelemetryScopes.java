/*
 * Declares the client telemetry feature and lists it as the only scope.
 */
package app.telemetry;

import app.feature.TelemetryFeature;

public abstract class TelemetryScopes
{
    public static final TelemetryFeature clientTelemetry = new TelemetryFeature("CLIENT_TELEMETRY");

    public static final TelemetryFeature[] allScopes = {
            clientTelemetry
    };
}
