// Stand-in for Google Play services' com.google.android.gms.common.Feature (not served), as
// app/telemetry/TelemetryScopes builds it: a named API feature.
package app.feature;

public final class TelemetryFeature {
    public final String name;

    public TelemetryFeature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Feature{name=" + name + "}";
    }
}
