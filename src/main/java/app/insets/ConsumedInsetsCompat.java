/*
 * Wraps a platform WindowInsets for the compat layer, forwarding consumption and the consumed flag
 * to it and caching the stable insets it reads. getStableInsets fills the cache on first use, and
 * setStableInsets overwrites it.
 */
package app.insets;

import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class ConsumedInsetsCompat extends WindowInsetsImpl {

    public Insets cachedStableInsets = null;

    public ConsumedInsetsCompat(@NonNull WindowInsetsCompat windowInsetsHolder,
            @NonNull WindowInsets windowInsets) {
        super(windowInsetsHolder, windowInsets);
    }

    @NonNull
    @Override
    public WindowInsetsCompat consumeStableInsetsCopy() {
        // Returns a new compat object around the platform's consumed copy, attached to no view;
        // this instance keeps its own insets.
        return WindowInsetsCompat.toWindowInsetsCompat(platformInsets.consumeStableInsets(), null);
    }

    @NonNull
    @Override
    public WindowInsetsCompat consumeSystemWindowCopy() {
        return WindowInsetsCompat.toWindowInsetsCompat(platformInsets.consumeSystemWindowInsets(), null);
    }

    @NonNull
    @Override
    public final Insets getStableInsets() {
        // The four platform stable edges are read only when nothing is cached, so passing null to
        // setStableInsets forces the next call to read them again.
        if (cachedStableInsets == null) {
            WindowInsets windowInsets = platformInsets;
            cachedStableInsets = Insets.of(windowInsets.getStableInsetLeft(),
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
    public void setStableInsets(Insets stableInsets) {
        this.cachedStableInsets = stableInsets;
    }
}
