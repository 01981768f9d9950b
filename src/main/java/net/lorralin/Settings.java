/*
 * Stores up to ten integer settings by id, with the bit mask in set recording which ids have been
 * assigned.
 */
package net.lorralin;

public final class Settings {
    public int set;
    public final int[] values = new int[10];

    public final int getMaxFrameSize() {
        // Bit 7 (mask 128) marks id 7; if it is unset, 65535 is returned.
        return (this.set & 128) != 0 ? this.values[7] : 65535;
    }

    public final void set(int id, int value) {
        // Ids outside 0..9 are silently ignored; for example set(3, 5) sets bit 8 in set and
        // stores values[3] = 5.
        if (id >= 0) {
            int[] iArr = this.values;
            if (id < iArr.length) {
                this.set = (1 << id) | this.set;
                iArr[id] = value;
            }
        }
    }
}
