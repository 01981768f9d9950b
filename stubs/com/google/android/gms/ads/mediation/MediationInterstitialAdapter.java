// Stand-in for Google Mobile Ads com.google.android.gms.ads.mediation.MediationInterstitialAdapter (the
// type of adapter a MediationInterstitialListener reports about).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
