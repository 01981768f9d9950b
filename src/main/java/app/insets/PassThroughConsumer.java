/*
 * Identity transform: apply hands back the same payload object it was given.
 */
package app.insets;

public final class PassThroughConsumer implements PayloadTransform {
    @Override
    public final Payload apply(Payload payload) {
        return payload;
    }
}
