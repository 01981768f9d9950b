/*
 * Three cache kinds, with ordinals in declaration order: VIDEO 0, CACHE_IMAGE 1, CACHE_VIDEO 2.
 */
package app.ffmpeg;

public enum CacheType {
    VIDEO,
    CACHE_IMAGE,
    CACHE_VIDEO
}
