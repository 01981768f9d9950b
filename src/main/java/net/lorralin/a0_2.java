// The name the copied ReaderTask uses for OkHttp's Http2Stream, handed on to it.
package net.lorralin;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;

public final class a0_2 {
    public final Http2Stream stream;

    public a0_2(Http2Stream stream) {
        this.stream = stream;
    }

    /** Closes the stream with the error code. */
    public void close(ErrorCode code, IOException cause) throws IOException {
        stream.close(code, cause);
    }
}
