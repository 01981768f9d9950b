/*
 * Holds thirteen integer attribute ids in one public static array, kept in a fixed order.
 */
package app.resources;

public abstract class ThemeAttrs {
    public static final int[] themeAttrIds = {
            16843071, 16843072, 2130968756, 2130968757, 2130968758,
            2130968760, 2130968761, 2130968762, 2130968938, 2130968939,
            2130968941, 2130968942, 2130968944
    };
}
