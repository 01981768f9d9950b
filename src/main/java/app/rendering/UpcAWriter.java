/*
 * Produces UPC-A barcode output by reusing the EAN-13 encoder held in delegate, so only the format
 * check and the content prefix live here.
 */
package app.rendering;

import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment;

import java.util.Map;

import lc.a_2;
import lc.e_2;

import nc.b_2;

import qc.g_2;

public final class UpcAWriter implements e_2 {
    public final Object delegate;

    public UpcAWriter() {
        this.delegate = new g_2(0);
    }

    /**
     * The fragment argument is not used; both constructors build the same delegate.
     */
    public UpcAWriter(RenderingFragment fragment) {
        this.delegate = new g_2(0);
    }

    /** Encodes UPC-A as EAN-13 with a leading zero. */
    @Override
    public final b_2 d(String contents, a_2 format, int width, int height, Map map) {
        // Any format other than UPC_A is rejected before the delegate is called.
        if (format != a_2.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        // Example: contents "012345678905" become "0012345678905"; width, height and the hint map
        // pass through unchanged.
        return ((g_2) this.delegate).d("0".concat(String.valueOf(contents)), a_2.EAN_13, width, height, map);
    }
}
