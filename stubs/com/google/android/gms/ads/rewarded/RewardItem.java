// Stand-in for Google Mobile Ads' RewardItem (an ad service, not rebuilt); a blank stand-in ad earns no
// reward, so none is made.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
