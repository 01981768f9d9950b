// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, not served), the statistics callback
// registry.
package com.arthenica.mobileffmpeg;

/**
 * Unlike mobile-ffmpeg's Config, this stub loads no native library.
 */
public class Config {
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static void reportStatistics(Statistics statistics) {
        StatisticsCallback enabled = statisticsCallback;
        if (enabled != null) {
            enabled.apply(statistics);
        }
    }
}
