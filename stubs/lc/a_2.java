/*
 * Stand-in for ZXing (com.google.zxing, not on the class path): BarcodeFormat under the short name
 * the app's misfiled UpcAWriter uses; only the formats it names.
 */
package lc;

public enum a_2 {
    EAN_13,
    UPC_A
}
