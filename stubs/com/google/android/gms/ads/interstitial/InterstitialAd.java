// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt); see StandInFullScreenAd.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

/**
 * Unlike the SDK, load never fails or uses the request, and show displays nothing on screen.
 */
public class InterstitialAd extends StandInFullScreenAd {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || request == null || loadCallback == null) {
            throw new NullPointerException("context, adUnitId, request and loadCallback cannot be null.");
        }
        InterstitialAd ad = new InterstitialAd(adUnitId);
        postToMain(() -> loadCallback.onAdLoaded(ad));
    }

    public void show(Activity activity) {
        showBlank(activity);
    }
}
