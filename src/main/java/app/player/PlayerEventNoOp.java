/*
 * Field-less player events told apart only by reference.
 */
package app.player;

public final class PlayerEventNoOp implements PlayerEvent
{
    /**
     * Each constant is a separate object, and equals is not overridden, so ON_RESUME never equals
     * ON_PAUSE or INSTANCE.
     */
    public static final PlayerEventNoOp ON_RESUME = new PlayerEventNoOp();
    public static final PlayerEventNoOp ON_PAUSE = new PlayerEventNoOp();
    public static final PlayerEventNoOp SET_PLAYER = new PlayerEventNoOp();
    public static final PlayerEventNoOp RELEASE_PLAYER = new PlayerEventNoOp();
    public static final PlayerEventNoOp INSTANCE = new PlayerEventNoOp();
}
