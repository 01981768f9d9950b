// Stand-in for Google Mobile Ads' AdError (an ad service, not rebuilt): the error of a failed show (code,
// message, domain); nothing reads it, so the stand-in keeps none of it.
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message, String domain) {
    }
}
