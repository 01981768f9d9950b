// The name the copied HTTP/2 tasks in net/lorralin use for OkHttp's okhttp3.internal.concurrent.Task, handed
// on to it: a() is the task body (runOnce).
package jf;

import okhttp3.internal.concurrent.Task;

public abstract class a_2 extends Task {
    public a_2(String name, boolean cancelable) {
        super(name, cancelable);
    }

    /** The task body; returns the delay in nanoseconds before the next run, or -1 for none. */
    public abstract long a();

    @Override
    public final long runOnce() {
        return a();
    }
}
