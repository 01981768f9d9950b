// Stand-in for Google Mobile Ads' AppOpenAd (an ad service, not rebuilt); see StandInFullScreenAd.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

/**
 * Unlike the SDK, load ignores the request and never fails, and show displays nothing but still
 * reports its events.
 */
public class AppOpenAd extends StandInFullScreenAd {
    protected AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || request == null || loadCallback == null) {
            throw new NullPointerException("context, adUnitId, request and loadCallback cannot be null.");
        }
        AppOpenAd ad = new AppOpenAd(adUnitId);
        postToMain(() -> loadCallback.onAdLoaded(ad));
    }

    public void show(Activity activity) {
        showBlank(activity);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
