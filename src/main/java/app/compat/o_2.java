// The name net/lorralin/ReaderTask uses for OkHttp's okhttp3.internal.platform.Platform, handed on to it: a
// is the platform, i(level, message, t) logs through Platform.get().log.
package app.compat;

import okhttp3.internal.platform.Platform;

public final class o_2 {
    public static final o_2 a = new o_2();

    private o_2() {
    }

    public static void i(int level, String message, Throwable t) {
        Platform.Companion.get().log(message, level, t);
    }
}
