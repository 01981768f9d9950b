// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg, not served). Each command is handed to
// the ffmpeg program of the machine (system property "mobileffmpeg.program", default "ffmpeg" from the PATH)
// through ProcessBuilder; its "-progress pipe:1" reports become Statistics for Config's callback (its log is
// not kept), and its real exit code is returned. cancel() stops the running program.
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

    /** Runs the command on this thread and returns ffmpeg's exit code. */
    public static int execute(String[] arguments) {
        return run(arguments);
    }

    /** Runs the command on a new thread; the callback gets the exit code when it ends. */
    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long id = executionIds.incrementAndGet();
        Thread thread = new Thread(() -> {
            int rc = run(arguments);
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

    private static int run(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("mobileffmpeg.program", "ffmpeg"));
        command.addAll(Arrays.asList("-nostdin", "-progress", "pipe:1", "-nostats"));
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            return 1;
        }
        running.add(process);
        try {
            readProgress(process.getInputStream());
            return process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return Config.RETURN_CODE_CANCEL;
        } finally {
            running.remove(process);
        }
    }

    private static void readProgress(InputStream stream) {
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
                    Config.reportStatistics(toStatistics(block));
                    block.clear();
                }
            }
        } catch (IOException ignored) {
            // The program closed its output: the exit code tells the rest.
        }
    }

    private static Statistics toStatistics(Map<String, String> block) {
        double outUs = number(block.get("out_time_us"));
        if (outUs <= 0) outUs = number(block.get("out_time_ms"));
        return new Statistics((int) Math.max(0, Math.round(outUs / 1000.0)));
    }

    private static double number(String value) {
        if (value == null) return 0;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0; // "N/A" before the first frame
        }
    }
}
