// Stand-in for Google Mobile Ads' AdValue (an ad service, not rebuilt): the value of a paid event. The
// stand-in ads never earn anything by themselves; a test makes a paid event with AdValue.of(...) and hands it
// to the ad's getOnPaidEventListener().
package com.google.android.gms.ads;

public final class AdValue {
    public interface PrecisionType {
        int ESTIMATED = 1;
        int PRECISE = 3;
    }

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    private AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** Test entry of the stand-in: a paid-event value in micros of the given currency. */
    public static AdValue of(int precisionType, String currencyCode, long valueMicros) {
        return new AdValue(precisionType, currencyCode, valueMicros);
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
