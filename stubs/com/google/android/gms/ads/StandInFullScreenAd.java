// Not an SDK class (Google Mobile Ads is an ad service, not rebuilt): what the stand-ins for AppOpenAd,
// InterstitialAd and RewardedAd share. A load always succeeds with a blank ad (reported on the main thread,
// as the SDK does); a show reports shown, impression and then dismissed; showing the same ad again fails as
// in the SDK; no paid event is reported unless a test calls
// getOnPaidEventListener().onPaidEvent(AdValue.of(...)).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Posts work to the main thread, where the SDK reports its results. */
    public static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Read by no one, but the app's Kotlin sets the callback as a property, which needs this getter. */
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    protected void showBlank(Activity activity) {
        if (shown) {
            postToMain(() -> {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(0, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        postToMain(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            postToMain(() -> {
                FullScreenContentCallback current = fullScreenContentCallback;
                if (current != null) {
                    current.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
