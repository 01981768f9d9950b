/*
 * One-shot task that hands stream to connection.K.K through b. If that throws IOException, it logs
 * through o_2.i at level 4 with connection.K.M in the message. It then closes the stream with
 * PROTOCOL_ERROR and ignores any failure of that close. It returns -1 in every case.
 */
package net.lorralin;

import java.io.IOException;

import net.lorralin.a0_2;
import okhttp3.internal.http2.ErrorCode;
import net.lorralin.p_2;

import app.compat.o_2;

public final class ReaderTask extends jf.a_2 {
    public final a0_2 stream;
    public final p_2 connection;

    public ReaderTask(String name, a0_2 stream, p_2 readerRunnable) {
        super(name, true);
        this.stream = stream;
        this.connection = readerRunnable;
    }

    @Override
    public final long a() {
        try {
            // Lets the compiler accept the IOException handler below.
            if (false) {
                throw (IOException) null;
            }
            this.connection.K.K.b(this.stream);
        } catch (IOException e) {
            o_2 platform = o_2.a;
            o_2.a.getClass();
            o_2.i(4, "Http2Connection.Listener failure for " + this.connection.K.M, e);
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.stream.close(ErrorCode.PROTOCOL_ERROR, e);
            } catch (IOException ignored) {
            }
        }
        return -1L;
    }
}
