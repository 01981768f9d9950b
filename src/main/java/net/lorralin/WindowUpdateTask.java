/*
 * One-shot task that writes through the reader's connection K with h0.w(streamId, flags, true). An
 * IOException is reported to the connection's d instead of propagating, and the task returns -1
 * either way.
 */
package net.lorralin;

import java.io.IOException;

import net.lorralin.p_2;
import net.lorralin.u;

public final class WindowUpdateTask extends jf.a_2 {
    public final p_2 connection;
    public final int streamId;
    public final int flags;

    public WindowUpdateTask(String name, p_2 readerRunnable, int streamId, int flags) {
        super(name, true);
        this.connection = readerRunnable;
        this.streamId = streamId;
        this.flags = flags;
    }

    @Override
    public final long a() {
        u http2Connection = this.connection.K;
        http2Connection.getClass();
        try {
            // Unlike the call in PingTask, the third argument here is true.
            http2Connection.h0.w(this.streamId, this.flags, true);
        } catch (IOException e) {
            http2Connection.d(e);
        }
        return -1L;
    }
}
