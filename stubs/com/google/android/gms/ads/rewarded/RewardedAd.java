// Stand-in for Google Mobile Ads' RewardedAd (an ad service, not rebuilt); see StandInFullScreenAd. A blank
// ad earns no reward: the reward listener is not called.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInFullScreenAd;

public class RewardedAd extends StandInFullScreenAd {
    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || request == null || loadCallback == null) {
            throw new NullPointerException("context, adUnitId, request and loadCallback cannot be null.");
        }
        RewardedAd ad = new RewardedAd(adUnitId);
        postToMain(() -> loadCallback.onAdLoaded(ad));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (rewardListener == null) {
            throw new NullPointerException("rewardListener cannot be null.");
        }
        showBlank(activity);
    }
}
