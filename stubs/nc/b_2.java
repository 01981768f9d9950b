/*
 * Stand-in for ZXing (not on the class path): BitMatrix, a 2D grid of on/off modules.
 */
package nc;

public final class b_2 {
    private final int width;
    private final int height;
    private final boolean[] bits;

    public b_2(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.bits = new boolean[width * height];
    }

    public boolean get(int x, int y) {
        return bits[y * width + x];
    }

    public void set(int x, int y) {
        bits[y * width + x] = true;
    }

    /** Sets the rectangle at (left, top) of the given size. */
    public void setRegion(int left, int top, int w, int h) {
        for (int y = top; y < top + h; y++) {
            for (int x = left; x < left + w; x++) {
                set(x, y);
            }
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
