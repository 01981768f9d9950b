// Stand-in for AppsFlyer's optional LVL add-on (a Google Play licence check, a service not rebuilt here),
// com.appsflyer.lvl.AppsFlyerLVL. The served AppsFlyer SDK calls it inside a try, but the JVM's verifier
// needs the types when it loads the SDK class that calls it, so without them AppsFlyerLib.init fails with
// NoClassDefFoundError. There is no Google Play licensing service here: every check reports failure to the
// listener.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception exception);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("Google Play licensing is not available"));
    }
}
