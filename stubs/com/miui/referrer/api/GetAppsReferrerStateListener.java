// Stand-in for Xiaomi GetApps referrer's listener interface (com.miui.referrer:homereferrer, not served).
// Only the interface: the served AppsFlyer SDK implements it, and the JVM's verifier needs the type to load
// that SDK class. The client is the stand-in in GetAppsReferrer.kt.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
