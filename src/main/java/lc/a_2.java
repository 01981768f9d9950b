package lc;

/** ZXing's BarcodeFormat under the short name that UpcAWriter uses: the two formats it names. */
public enum a_2 {
    EAN_13,
    UPC_A;

    public com.google.zxing.BarcodeFormat format() {
        return com.google.zxing.BarcodeFormat.valueOf(name());
    }
}
