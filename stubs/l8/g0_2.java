// Stand-in for Google Mobile Ads' internal client logger (an ad service, not rebuilt; obfuscated l8.g0_2, the
// SDK's "zzm"): the app code calls it under this name; it writes to android.util.Log.
package l8;

import android.util.Log;

public final class g0_2 {
    private static final String TAG = "Ads";

    private g0_2() {
    }

    /** Debug line. */
    public static void e(String message) {
        Log.d(TAG, message);
    }

    /** Error with its cause. */
    public static void h(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Warning with its cause. */
    public static void k(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
