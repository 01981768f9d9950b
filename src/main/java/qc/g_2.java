package qc;

import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

import lc.a_2;
import lc.e_2;
import nc.b_2;

/** ZXing's EAN13Writer under the short name that UpcAWriter uses, handing on to the real one. */
public final class g_2 implements e_2 {
    public g_2(int kind) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public b_2 d(String contents, a_2 format, int width, int height, Map hints) {
        return new b_2(new EAN13Writer().encode(contents, format.format(), width, height, (Map<EncodeHintType, ?>) hints));
    }
}
