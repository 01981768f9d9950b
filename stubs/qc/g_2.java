/*
 * Stand-in for ZXing (not on the class path): EAN13Writer. Encodes 12 digits (check digit added) or
 * 13 digits (check digit verified) as the 95 EAN-13 modules with a quiet zone of 9 modules each side,
 * scaled to at least width x height.
 */
package qc;

import java.util.Map;

import lc.a_2;
import lc.e_2;
import nc.b_2;

public final class g_2 implements e_2 {
    private static final String[] L = {"0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"};
    private static final String[] PARITY = {"LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG",
            "LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL"};
    private static final int QUIET = 9;

    /** kind is the writer variant of the merged name; 0 = EAN-13. */
    private final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public b_2 d(String contents, a_2 format, int width, int height, Map hints) {
        if (format != a_2.EAN_13) {
            throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
        }
        if (contents == null || !contents.matches("\\d{12,13}")) {
            throw new IllegalArgumentException("EAN-13 needs 12 or 13 digits: " + contents);
        }
        int check = checkDigit(contents.substring(0, 12));
        if (contents.length() == 12) {
            contents = contents + check;
        } else if (contents.charAt(12) - '0' != check) {
            throw new IllegalArgumentException("Contents do not pass checksum");
        }
        StringBuilder modules = new StringBuilder("101");
        String parity = PARITY[contents.charAt(0) - '0'];
        for (int i = 1; i <= 6; i++) {
            String l = L[contents.charAt(i) - '0'];
            modules.append(parity.charAt(i - 1) == 'L' ? l : new StringBuilder(invert(l)).reverse());
        }
        modules.append("01010");
        for (int i = 7; i <= 12; i++) {
            modules.append(invert(L[contents.charAt(i) - '0']));
        }
        modules.append("101");
        int full = modules.length() + 2 * QUIET;
        int outWidth = Math.max(width, full);
        int outHeight = Math.max(1, height);
        int scale = outWidth / full;
        int left = (outWidth - modules.length() * scale) / 2;
        b_2 matrix = new b_2(outWidth, outHeight);
        for (int i = 0; i < modules.length(); i++) {
            if (modules.charAt(i) == '1') {
                matrix.setRegion(left + i * scale, 0, scale, outHeight);
            }
        }
        return matrix;
    }

    private static String invert(String bits) {
        StringBuilder out = new StringBuilder(bits.length());
        for (int i = 0; i < bits.length(); i++) {
            out.append(bits.charAt(i) == '1' ? '0' : '1');
        }
        return out.toString();
    }

    private static int checkDigit(String twelve) {
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            int d = twelve.charAt(i) - '0';
            sum += (i % 2 == 0) ? d : 3 * d;
        }
        return (10 - sum % 10) % 10;
    }
}
