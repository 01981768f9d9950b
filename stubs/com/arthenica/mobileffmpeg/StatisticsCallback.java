/*
 * Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): StatisticsCallback.
 */
package com.arthenica.mobileffmpeg;

/** Receives the running statistics of an execution. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
