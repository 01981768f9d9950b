// Stand-in for Google Mobile Ads' LoadAdError (an ad service, not rebuilt): the error a failed load reports;
// only the type, as no stand-in load fails, so none is made.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private LoadAdError() {
        super(0, null, null);
    }
}
