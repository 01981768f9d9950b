package nc;

import com.google.zxing.common.BitMatrix;

/** ZXing's BitMatrix under the short name that UpcAWriter uses, handing on to the real one. */
public final class b_2 {
    public final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
