package app.insets;

/**
 * A view accessibility property as androidx.core's ViewCompat.AccessibilityViewProperty describes
 * it (package-private there): the view tag key it is stored under, its value type, the content
 * change type reported when it changes, and the first API level with framework support.
 */
public abstract class PropertyAccessor {
    public final int tagKey;
    public final Class<?> type;
    public final int contentChangeType;
    public final int frameworkMinimumSdk;

    public PropertyAccessor(int tagKey, Class<?> type, int contentChangeType, int frameworkMinimumSdk) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.frameworkMinimumSdk = frameworkMinimumSdk;
    }
}
