/*
 * Periodic task on connection u that decides under the connection's lock whether to continue. If
 * field W is below V, it reports through d(null) and returns -1. Otherwise it increments V, writes
 * through h0.w(1, 0, false) and returns delayNanos.
 */
package net.lorralin;

import java.io.IOException;

import net.lorralin.u;

public final class PingTask extends jf.a_2 {
    public final u connection;
    public final long delayNanos;

    public PingTask(String name, u connection, long delayNanos) {
        super(name, true);
        this.connection = connection;
        this.delayNanos = delayNanos;
    }

    @Override
    public final long a() {
        boolean failed;
        u http2Connection = this.connection;
        // The read, compare and increment of W and V happen under the connection's monitor, so
        // other code locking the connection cannot interleave.
        synchronized (http2Connection) {
            long received = http2Connection.W;
            long sent = http2Connection.V;
            if (received < sent) {
                failed = true;
            } else {
                // Example: W 3 and V 3 pass and V becomes 4; if W is still 3 on the next run, 3 <
                // 4 takes the failure path.
                http2Connection.V = sent + 1;
                failed = false;
            }
        }
        if (failed) {
            this.connection.d(null);
            return -1L;
        }
        try {
            this.connection.h0.w(1, 0, false);
        } catch (IOException e) {
            this.connection.d(e);
        }
        return this.delayNanos;
    }
}
