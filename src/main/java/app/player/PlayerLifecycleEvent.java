/*
 * Four player lifecycle stages; ordinals follow declaration order.
 */
package app.player;

public enum PlayerLifecycleEvent
{
    ON_RESUME,
    ON_PAUSE,
    SET_PLAYER,
    RELEASE_PLAYER
}
