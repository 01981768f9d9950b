/*
 * Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served): FFmpeg. Each command is
 * handed to the ffmpeg program of the machine (system property "mobileffmpeg.program", default
 * "ffmpeg" from the PATH) through ProcessBuilder; its "-progress pipe:1" reports become Statistics
 * for Config's callback, and its real exit code is returned. cancel() stops the running program.
 */
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final Set<Process> running = ConcurrentHashMap.newKeySet();
    private static volatile String lastOutput = "";

    /** Runs the command on this thread and returns ffmpeg's exit code. */
    public static int execute(String[] arguments) {
        return run(executionIds.incrementAndGet(), arguments);
    }

    /** Runs the command on a new thread; the callback gets the exit code when it ends. */
    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long id = executionIds.incrementAndGet();
        Thread thread = new Thread(() -> {
            int rc = run(id, arguments);
            callback.apply(id, rc);
        }, "mobile-ffmpeg-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    /** Stops every running execution; they end with ffmpeg's exit code for a termination. */
    public static void cancel() {
        for (Process process : running) {
            process.destroy();
        }
    }

    /** The error output (ffmpeg's log) of the last finished execution. */
    public static String getLastCommandOutput() {
        return lastOutput;
    }

    private static int run(long id, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("mobileffmpeg.program", "ffmpeg"));
        command.addAll(Arrays.asList("-nostdin", "-progress", "pipe:1", "-nostats"));
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            process = new ProcessBuilder(command).start();
        } catch (IOException e) {
            lastOutput = String.valueOf(e.getMessage());
            return 1;
        }
        running.add(process);
        StringBuilder log = new StringBuilder();
        Thread errors = new Thread(() -> drain(process.getErrorStream(), log), "mobile-ffmpeg-log-" + id);
        errors.setDaemon(true);
        errors.start();
        try {
            readProgress(id, process.getInputStream());
            int rc = process.waitFor();
            errors.join(2000);
            synchronized (log) {
                lastOutput = log.toString();
            }
            return rc;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return Config.RETURN_CODE_CANCEL;
        } finally {
            running.remove(process);
        }
    }

    private static void readProgress(long id, InputStream stream) {
        Map<String, String> block = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq <= 0) continue;
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                block.put(key, value);
                if (key.equals("progress")) {
                    Config.reportStatistics(toStatistics(id, block));
                    block.clear();
                }
            }
        } catch (IOException ignored) {
            // The program closed its output: the exit code tells the rest.
        }
    }

    private static Statistics toStatistics(long id, Map<String, String> block) {
        int frame = (int) number(block.get("frame"));
        float fps = (float) number(block.get("fps"));
        float quality = 0f;
        for (Map.Entry<String, String> e : block.entrySet()) {
            if (e.getKey().startsWith("stream_") && e.getKey().endsWith("_q")) {
                quality = (float) number(e.getValue());
                break;
            }
        }
        long size = (long) number(block.get("total_size"));
        double outUs = number(block.get("out_time_us"));
        if (outUs <= 0) outUs = number(block.get("out_time_ms"));
        double bitrate = number(stripUnit(block.get("bitrate"), "kbits/s"));
        double speed = number(stripUnit(block.get("speed"), "x"));
        return new Statistics(id, frame, fps, quality, size, (int) Math.max(0, Math.round(outUs / 1000.0)), bitrate, speed);
    }

    private static String stripUnit(String value, String unit) {
        if (value == null) return null;
        return value.endsWith(unit) ? value.substring(0, value.length() - unit.length()) : value;
    }

    private static double number(String value) {
        if (value == null) return 0;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0; // "N/A" before the first frame
        }
    }

    private static void drain(InputStream stream, StringBuilder log) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                synchronized (log) {
                    if (log.length() > 64_000) log.delete(0, log.length() - 32_000);
                    log.append(line).append('\n');
                }
            }
        } catch (IOException ignored) {
            // Process ended.
        }
    }
}
