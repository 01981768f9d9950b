/*
 * One-shot task that writes through the connection's h0.E with streamId and increment. Any
 * IOException goes to the connection's d instead of propagating.
 */
package net.lorralin;

import java.io.IOException;

import net.lorralin.u;

public final class RstStreamTask extends jf.a_2 {
    public final u connection;
    public final int streamId;
    public final long increment;

    public RstStreamTask(String name, u http2Connection, int streamId, long increment) {
        super(name, true);
        this.connection = http2Connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final long a() {
        u http2Connection = this.connection;
        try {
            http2Connection.h0.E(this.streamId, this.increment);
        } catch (IOException e) {
            http2Connection.d(e);
        }
        // Returns -1 whether the write succeeded or failed.
        return -1L;
    }
}
