/*
 * Two media kinds, with ordinals IMAGE 0 and VIDEO 1.
 */
package app.ffmpeg;

public enum MediaType {
    IMAGE,
    VIDEO
}
