// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.AdRequest, which the
// build cannot get: a request carries nothing here, it only marks a load.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
