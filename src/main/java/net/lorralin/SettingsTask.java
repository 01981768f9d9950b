package net.lorralin;

import net.lorralin.p_2;
import net.lorralin.u;

import qe.r_2;

public final class SettingsTask extends jf.a_2 {
    public final p_2 connection;
    public final r_2 settingsHandler;

    public SettingsTask(String name, p_2 readerRunnable, r_2 settingsRef) {
        super(name, true);
        this.connection = readerRunnable;
        this.settingsHandler = settingsRef;
    }

    @Override
    public final long a() {
        u http2Connection = this.connection.K;
        // Passes the connection and the Settings from settingsHandler.J to K.a. J must hold a
        // Settings, or the cast fails.
        http2Connection.K.a(http2Connection, (Settings) this.settingsHandler.J);
        return -1L;
    }
}
