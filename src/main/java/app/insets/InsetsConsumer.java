package app.insets;

import androidx.annotation.NonNull;

/**
 * Collects insets per type before building. Unset slots stay null and are either filled from the
 * source or skipped.
 */
public abstract class InsetsConsumer {
    public graphics.Insets[] typeInsets;
    public final WindowInsetsHolder source;

    public InsetsConsumer() {
        this(new WindowInsetsHolder());
    }

    public InsetsConsumer(@NonNull WindowInsetsHolder source) {
        this.source = source;
    }

    public final void applyInsets() {
        graphics.Insets[] typeInsets = this.typeInsets;
        // If no types were ever set, nothing is applied.
        if (typeInsets != null) {
            // Types 1 and 2 are always combined into one value, and a missing one is taken from
            // the source holder.
            graphics.Insets left = typeInsets[com.bumptech.glide.d_2.x(1)];
            graphics.Insets right = this.typeInsets[com.bumptech.glide.d_2.x(2)];
            WindowInsetsHolder source = this.source;
            graphics.Insets rightOrDefault = right == null ? source.getInsets(2) : right;
            setLeftTopInsets(graphics.Insets.combine(left == null ? source.getInsets(1) : left, rightOrDefault));
            // Types 16, 32 and 64 are applied only when they were set explicitly.
            graphics.Insets rightInsets = this.typeInsets[com.bumptech.glide.d_2.x(16)];
            if (rightInsets != null) {
                setRightInsets(rightInsets);
            }
            graphics.Insets bottomInsets = this.typeInsets[com.bumptech.glide.d_2.x(32)];
            if (bottomInsets != null) {
                setBottomInsets(bottomInsets);
            }
            graphics.Insets extraInsets = this.typeInsets[com.bumptech.glide.d_2.x(64)];
            if (extraInsets != null) {
                setExtraInsets(extraInsets);
            }
        }
    }

    @NonNull
    public abstract WindowInsetsHolder createInsets();

    public void setInsetsForTypes(int types, @NonNull graphics.Insets insets) {
        if (typeInsets == null) {
            // Nine slots, one for each type bit from 1 to 256.
            typeInsets = new graphics.Insets[9];
        }
        // Stores the insets for every type bit set in types
        for (int bit = 1; bit <= 256; bit <<= 1) {
            // For example, types 3 stores the same insets in the slots for bits 1 and 2.
            if ((types & bit) != 0) {
                typeInsets[com.bumptech.glide.d_2.x(bit)] = insets;
            }
        }
    }

    public void setBottomInsets(@NonNull graphics.Insets insets) {
    }

    public abstract void setPrimaryInsets(@NonNull graphics.Insets insets);

    public void setRightInsets(@NonNull graphics.Insets insets) {
    }

    public abstract void setLeftTopInsets(@NonNull graphics.Insets insets);

    public void setExtraInsets(@NonNull graphics.Insets insets) {
    }
}
