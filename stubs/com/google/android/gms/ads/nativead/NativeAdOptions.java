// Stand-in for Google Mobile Ads' NativeAdOptions (an ad service, not rebuilt): where the AdChoices mark
// goes; the blank stand-in ad has none, so the placement is not kept.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
