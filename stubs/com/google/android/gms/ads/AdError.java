// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdError (code, message, domain), the error of a
// failed show; nothing reads it, so the stand-in keeps none of it.
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message, String domain) {
    }
}
