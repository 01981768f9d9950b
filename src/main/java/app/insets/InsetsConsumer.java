/*
 * Collects insets per type bit and pushes them into setters that subclasses implement.
 * setInsetsForTypes stores each value in a slot numbered by the bit's position. applyInsets later
 * reads those slots, merges status and navigation bars into one system window value, and forwards
 * bits 16, 32 and 64 only when they are set. applyInsets does nothing until setInsetsForTypes has
 * run once.
 */
package app.insets;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public abstract class InsetsConsumer {
    /**
     * Nine slots, where slot n holds type bit 1 << n; the array stays null until the first
     * setInsetsForTypes call.
     */
    public Insets[] typeInsets;
    public final WindowInsetsCompat source;

    public InsetsConsumer() {
        this(new WindowInsetsCompat((WindowInsetsCompat) null));
    }

    public InsetsConsumer(@NonNull WindowInsetsCompat source) {
        this.source = source;
    }

    public final void applyInsets() {
        if (typeInsets != null) {
            Insets statusBars = typeInsets[Integer.numberOfTrailingZeros(1)];
            Insets navigationBars = this.typeInsets[Integer.numberOfTrailingZeros(2)];
            Insets navigationBarsOrSource = navigationBars == null ? source.getInsets(2) : navigationBars;
            // A missing slot falls back to source's own insets for that type, and Insets.max keeps
            // the larger value per edge. For example, status top 24 with navigation bottom 48
            // gives left 0, top 24, right 0, bottom 48.
            setSystemWindowInsets(Insets.max(statusBars == null ? source.getInsets(1) : statusBars, navigationBarsOrSource));
            Insets rightInsets = this.typeInsets[Integer.numberOfTrailingZeros(16)];
            if (rightInsets != null) {
                setRightInsets(rightInsets);
            }
            Insets bottomInsets = this.typeInsets[Integer.numberOfTrailingZeros(32)];
            if (bottomInsets != null) {
                setBottomInsets(bottomInsets);
            }
            Insets extraInsets = this.typeInsets[Integer.numberOfTrailingZeros(64)];
            if (extraInsets != null) {
                setExtraInsets(extraInsets);
            }
        }
    }

    @NonNull
    public abstract WindowInsetsCompat createInsets();

    public void setInsetsForTypes(int types, @NonNull Insets insets) {
        if (typeInsets == null) {
            typeInsets = new Insets[9];
        }
        // Stores the insets for every type bit set in types
        for (int bit = 1; bit <= 256; bit <<= 1) {
            // For types 3, bits 1 and 2 fill slots 0 and 1; bits above 256 are ignored.
            if ((types & bit) != 0) {
                typeInsets[Integer.numberOfTrailingZeros(bit)] = insets;
            }
        }
    }

    public void setBottomInsets(@NonNull Insets insets) {
    }

    public abstract void setPrimaryInsets(@NonNull Insets insets);

    public void setRightInsets(@NonNull Insets insets) {
    }

    public abstract void setSystemWindowInsets(@NonNull Insets insets);

    public void setExtraInsets(@NonNull Insets insets) {
    }
}
