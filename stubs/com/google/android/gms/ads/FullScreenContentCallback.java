// Stand-in for Google Mobile Ads' FullScreenContentCallback (an ad service, not rebuilt): events of a shown
// app-open, interstitial or rewarded ad; subclasses override what they need, as with the SDK.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
