// Stand-in for mobile-ffmpeg's ExecuteCallback (com.arthenica:mobile-ffmpeg, not served).
package com.arthenica.mobileffmpeg;

/** Called once when an asynchronous execution ends, with ffmpeg's exit code. */
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
