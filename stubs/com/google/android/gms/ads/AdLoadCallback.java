// Stand-in for Google Mobile Ads' AdLoadCallback (an ad service, not rebuilt): the result of a full-screen ad
// load; subclasses override what they need, as with the SDK.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
