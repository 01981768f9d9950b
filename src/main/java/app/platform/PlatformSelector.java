package app.platform;

import kotlin.internal.PlatformImplementations;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class PlatformSelector extends PlatformImplementations {
    @Override
    public final Random defaultPlatformRandom() {
        Integer version = android.os.Build.VERSION.SDK_INT;
        // Known versions below 34 get FallbackThreadLocalRandom; a null version, or 34 and above,
        // gets PlatformThreadLocalRandom.
        return (version != null && version.intValue() < 34) ? new FallbackThreadLocalRandom() : new PlatformThreadLocalRandom();
    }
}
