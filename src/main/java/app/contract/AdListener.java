package app.contract;

/**
 * Combines BaseListener with kotlin.Function and adds no members of its own.
 */
public interface AdListener extends BaseListener, kotlin.Function {
}
