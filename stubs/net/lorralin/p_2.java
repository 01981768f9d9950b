// Stand-in for OkHttp's Http2Connection.ReaderRunnable (it belongs to the real Http2Connection; the copied
// tasks use the stand-in u): K is its connection.
package net.lorralin;

public class p_2 {
    public final u K;

    public p_2(u connection) {
        this.K = connection;
    }
}
