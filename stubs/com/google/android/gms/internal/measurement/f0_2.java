// Stand-in for a Firebase measurement internal (an obfuscated name the served SDK, 24.0.0, does not have):
// the blocking result receiver app.util.AppHelpers.runAndGetString reads (see MeasurementStandIns.kt).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class f0_2 {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile String value;

    public void send(String result) {
        value = result;
        latch.countDown();
    }

    /** Waits up to timeout ms for the answer; null when none came in time. */
    public String a0(long timeout) {
        try {
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
