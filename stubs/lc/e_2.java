/*
 * Stand-in for ZXing (not on the class path): Writer, encode(contents, format, width, height, hints)
 * under the short name d.
 */
package lc;

import java.util.Map;

import nc.b_2;

public interface e_2 {
    b_2 d(String contents, a_2 format, int width, int height, Map hints);
}
