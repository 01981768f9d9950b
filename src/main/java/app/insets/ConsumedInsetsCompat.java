package app.insets;

import android.view.WindowInsets;

import androidx.annotation.NonNull;

public class ConsumedInsetsCompat extends WindowInsetsImpl {

    /**
     * Filled lazily from the platform insets on first read, and setStableInsets can replace it.
     */
    public graphics.Insets cachedStableInsets = null;

    public ConsumedInsetsCompat(@NonNull WindowInsetsHolder windowInsetsHolder,
            @NonNull WindowInsets windowInsets) {
        super(windowInsetsHolder, windowInsets);
    }

    @NonNull
    @Override
    public WindowInsetsHolder consumeStableInsetsCopy() {
        // Wraps the consumed copy in a new holder, so this object keeps its own insets.
        return WindowInsetsHolder.wrap(null, platformInsets.consumeStableInsets());
    }

    @NonNull
    @Override
    public WindowInsetsHolder consumeSystemWindowCopy() {
        return WindowInsetsHolder.wrap(null, platformInsets.consumeSystemWindowInsets());
    }

    @NonNull
    @Override
    public final graphics.Insets getStableInsets() {
        // Built from the platform values on the first call and reused afterward.
        if (cachedStableInsets == null) {
            WindowInsets windowInsets = platformInsets;
            cachedStableInsets = graphics.Insets.of(windowInsets.getStableInsetLeft(),
                    windowInsets.getStableInsetTop(),
                    windowInsets.getStableInsetRight(),
                    windowInsets.getStableInsetBottom());
        }
        return cachedStableInsets;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(graphics.Insets stableInsets) {
        // Passing null clears the cache, so the next read recomputes from the platform insets.
        this.cachedStableInsets = stableInsets;
    }
}
