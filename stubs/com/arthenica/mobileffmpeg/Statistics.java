/*
 * Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): Statistics, one progress
 * report of a running execution as the ffmpeg program prints it (-progress key=value blocks).
 */
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final long executionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final int time;
    private final double bitrate;
    private final double speed;

    public Statistics(long executionId, int videoFrameNumber, float videoFps, float videoQuality,
                      long size, int time, double bitrate, double speed) {
        this.executionId = executionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getExecutionId() { return executionId; }

    public int getVideoFrameNumber() { return videoFrameNumber; }

    public float getVideoFps() { return videoFps; }

    public float getVideoQuality() { return videoQuality; }

    /** Output size so far, in bytes. */
    public long getSize() { return size; }

    /** Output time reached so far, in milliseconds. */
    public int getTime() { return time; }

    /** Bitrate so far, in kbit/s. */
    public double getBitrate() { return bitrate; }

    /** Encoding speed relative to real time. */
    public double getSpeed() { return speed; }

    @Override
    public String toString() {
        return "Statistics{executionId=" + executionId + ", videoFrameNumber=" + videoFrameNumber
                + ", videoFps=" + videoFps + ", videoQuality=" + videoQuality + ", size=" + size
                + ", time=" + time + ", bitrate=" + bitrate + ", speed=" + speed + '}';
    }
}
