// Stand-in for the Play Install Referrer library's listener interface
// (com.android.installreferrer:installreferrer, not on this build's class path). Only the interface: the
// served AppsFlyer SDK implements it, and the JVM's verifier needs the type to load that SDK class (else
// AppsFlyerLib.init fails with NoClassDefFoundError). The client itself stays absent; the SDK catches that.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
