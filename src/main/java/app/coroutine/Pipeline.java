package app.coroutine;

/**
 * A flow: invokeTarget collects it, suspending, throwing or returning its result.
 */
public interface Pipeline extends ContinuationTarget {
}
