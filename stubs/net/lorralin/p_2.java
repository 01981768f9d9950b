// Stand-in for OkHttp's Http2Connection.ReaderRunnable as the copied tasks use it: K is its
// connection.
package net.lorralin;

public class p_2 {
    public final u K;

    public p_2(u connection) {
        this.K = connection;
    }
}
