/*
 * Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): ExecuteCallback.
 */
package com.arthenica.mobileffmpeg;

/** Called once when an asynchronous execution ends, with ffmpeg's exit code. */
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
