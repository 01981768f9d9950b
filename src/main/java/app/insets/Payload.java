package app.insets;

/**
 * The value a PayloadTransform maps; it carries no members of its own.
 */
public interface Payload {
}
