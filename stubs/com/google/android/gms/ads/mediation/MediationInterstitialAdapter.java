// Stand-in for Google Mobile Ads' MediationInterstitialAdapter (an ad service, not rebuilt): the type of
// adapter a MediationInterstitialListener reports about.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
