package app.insets;

import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base of ConsumedInsetsCompat: the platform insets a WindowInsetsCompat wraps on API 20+
 * (androidx.core's package-private WindowInsetsCompat.Impl20, which app code cannot extend).
 */
public abstract class WindowInsetsImpl {
    @NonNull
    public final WindowInsetsCompat host;

    @NonNull
    public final WindowInsets platformInsets;

    public WindowInsetsImpl(@NonNull WindowInsetsCompat host, @NonNull WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    @NonNull
    public abstract WindowInsetsCompat consumeStableInsetsCopy();

    @NonNull
    public abstract WindowInsetsCompat consumeSystemWindowCopy();

    @NonNull
    public abstract Insets getStableInsets();

    public abstract boolean isConsumed();

    public abstract void setStableInsets(Insets stableInsets);
}
