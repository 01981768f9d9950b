package app.playback;

import org.koin.core.scope.Scope;

/**
 * Pairs access to a Koin scope session with a release step.
 */
public interface PlaybackSource {
    Scope getSession();

    void release();
}
