package net.lorralin;

import net.lorralin.p_2;
import net.lorralin.u;

import kotlin.jvm.internal.Ref;

public final class SettingsTask extends jf.a_2 {
    public final p_2 connection;
    public final Ref.ObjectRef settingsHandler;

    public SettingsTask(String name, p_2 readerRunnable, Ref.ObjectRef settingsRef) {
        super(name, true);
        this.connection = readerRunnable;
        this.settingsHandler = settingsRef;
    }

    @Override
    public final long a() {
        u http2Connection = this.connection.K;
        // Passes the connection and the Settings from settingsHandler.element to K.a. element must hold a
        // Settings, or the cast fails.
        http2Connection.K.onSettings(http2Connection, (Settings) this.settingsHandler.element);
        return -1L;
    }
}
