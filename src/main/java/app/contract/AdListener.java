package app.contract;

/**
 * Combines BaseListener with fe.b_2 and adds no members of its own.
 */
public interface AdListener extends BaseListener, fe.b_2 {
}
