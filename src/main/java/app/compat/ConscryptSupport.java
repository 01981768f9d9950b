/*
 * Version and capability checks for Conscrypt, plus an Unsafe compare-and-set helper.
 * isConscryptSupported compares the library version with 2.1.0, and isEnabled defers to OkHttp's
 * Conscrypt platform.
 */
package app.compat;

import org.conscrypt.Conscrypt;

import sun.misc.Unsafe;

public abstract class ConscryptSupport {
    /**
     * Returns true for any version from 2.1.0 up and false when no version is reported. For
     * example, 3.0.0 returns at the major check and 2.0.5 fails at the minor check.
     */
    public static boolean isConscryptSupported() {
        Conscrypt.Version version = Conscrypt.version();
        boolean supported = false;
        if (version != null) {
            if (version.major() != 2) {
                return version.major() > 2 ? true : supported;
            }
            if (version.minor() != 1) {
                return version.minor() > 1 ? true : supported;
            }
            if (version.patch() >= 0) {
                supported = true;
            }
        }
        return supported;
    }

    public static boolean isEnabled() {
        return okhttp3.internal.platform.ConscryptPlatform.Companion.isSupported();
    }

    /**
     * Fields are compared by reference, and false comes back only after reading a value other than
     * expected.
     */
    public static boolean compareAndSetObjectField(Unsafe unsafe, Object object, long offset, Object expected, Object newValue) {
        // Retries while the field still holds the expected value
        do {
            if (unsafe.compareAndSwapObject(object, offset, expected, newValue)) {
                return true;
            }
        } while (unsafe.getObject(object, offset) == expected);
        return false;
    }
}
