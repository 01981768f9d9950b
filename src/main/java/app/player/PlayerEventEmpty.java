/*
 * One shared, field-less player event, reached through its INSTANCE constant.
 */
package app.player;

public final class PlayerEventEmpty implements PlayerEvent
{
    public static final PlayerEventEmpty INSTANCE = new PlayerEventEmpty();
}
