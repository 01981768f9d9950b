package app.callback;

import android.os.Handler;
import android.os.Message;

/**
 * Merged Handler.Callback (kind picks the body). Kind 1 runs a Runnable sent as the message's obj
 * and reports it handled; any other message is left to the Handler itself.
 */
public final class VideoAdapter implements Handler.Callback {
    public final int kind;

    public VideoAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (kind == 1 && msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
            return true;
        }
        return false;
    }
}
