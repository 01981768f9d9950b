// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, not served), the statistics callback
// registry. b and a(...) are the short names the decompiled code uses for a callback held only during one run
// and for the synchronous run itself.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile StatisticsCallback statisticsCallback;

    /** A callback set around a single synchronous run (a(...)); it also gets every report. */
    public static volatile StatisticsCallback b;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Runs ffmpeg synchronously with the given arguments; the exit code. */
    public static int a(String[] arguments) {
        return FFmpeg.execute(arguments);
    }

    static void reportStatistics(Statistics statistics) {
        StatisticsCallback enabled = statisticsCallback;
        if (enabled != null) {
            enabled.apply(statistics);
        }
        StatisticsCallback single = b;
        if (single != null && single != enabled) {
            single.apply(statistics);
        }
    }
}
