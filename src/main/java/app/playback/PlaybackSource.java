package app.playback;

import kg.b_2;

/**
 * Pairs access to a b_2 session with a release step.
 */
public interface PlaybackSource {
    b_2 getSession();

    void release();
}
