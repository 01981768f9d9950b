// Stand-in for Google Mobile Ads' MediationInterstitialListener (an ad service, not rebuilt): the calls
// app/compat/FullScreenAdCallback kind 0 makes.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
