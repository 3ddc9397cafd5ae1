package app.coroutine;

/**
 * A flow that never completes: invokeTarget only suspends or throws.
 */
public interface Pipeline extends ContinuationTarget {
}
