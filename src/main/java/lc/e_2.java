package lc;

import java.util.Map;

import nc.b_2;

/** ZXing's Writer under the short name that UpcAWriter uses: encode is d. */
public interface e_2 {
    b_2 d(String contents, a_2 format, int width, int height, Map hints);
}
