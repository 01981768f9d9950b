// Stand-in for mobile-ffmpeg's StatisticsCallback (com.arthenica:mobile-ffmpeg, not served).
package com.arthenica.mobileffmpeg;

/** Receives the running statistics of an execution. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
