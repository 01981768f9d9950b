// Stand-in for OkHttp's Http2Stream as the copied ReaderTask uses it, handing on to the real one.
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
    public void c(ErrorCode code, IOException cause) throws IOException {
        stream.close(code, cause);
    }
}
