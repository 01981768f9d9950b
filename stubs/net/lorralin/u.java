// Stand-in for OkHttp's Http2Connection (its interval ping counters and failConnection are private in okhttp
// 4.12) as the copied tasks in net/lorralin use it: V = pings sent, W = pongs received, h0 = frame writer
// (handing on to the real Http2Writer), K = listener, M = connection name, d = fail the connection.
package net.lorralin;

import java.io.IOException;

import okhttp3.internal.http2.Http2Writer;

public abstract class u {
    public long V;
    public long W;
    public final Writer h0;
    public final Listener K;
    public final String M;

    protected u(String name, Http2Writer writer, Listener listener) {
        this.M = name;
        this.h0 = new Writer(writer);
        this.K = listener;
    }

    /** Fails the connection after an I/O error (null when a ping went unanswered). */
    public abstract void d(IOException e);

    public static final class Writer {
        private final Http2Writer writer;

        public Writer(Http2Writer writer) {
            this.writer = writer;
        }

        /** PING frame with the two payload words. */
        public void w(int payload1, int payload2, boolean ack) throws IOException {
            writer.ping(ack, payload1, payload2);
        }

        /** WINDOW_UPDATE frame. */
        public void E(int streamId, long increment) throws IOException {
            writer.windowUpdate(streamId, increment);
        }
    }

    public interface Listener {
        void onSettings(u connection, Settings settings);

        /** onStream */
        void b(a0_2 stream) throws IOException;
    }
}
