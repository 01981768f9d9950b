// Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt): events of an AdLoader's ad;
// subclasses override what they need, as with the SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
