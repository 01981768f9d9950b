// Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt): a request carries nothing here, it
// only marks a load.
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
