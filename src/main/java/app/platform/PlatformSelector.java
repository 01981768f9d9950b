/*
 * Supplies the Kotlin standard library's default Random by overriding its platform hook, choosing
 * the implementation from the device's Android SDK level at runtime.
 */
package app.platform;

import kotlin.internal.PlatformImplementations;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class PlatformSelector extends PlatformImplementations {
    /**
     * The SDK check runs on every call, and each call builds a new instance.
     */
    @Override
    public final Random defaultPlatformRandom() {
        // Versions below 34 get FallbackThreadLocalRandom; 34 and above get PlatformThreadLocalRandom.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ? new FallbackThreadLocalRandom() : new PlatformThreadLocalRandom();
    }
}
