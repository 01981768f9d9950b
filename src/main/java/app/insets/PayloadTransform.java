package app.insets;

/**
 * A step that maps a payload to a payload (PassThroughConsumer returns it unchanged).
 */
public interface PayloadTransform {
    Payload apply(Payload payload);
}
