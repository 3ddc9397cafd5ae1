/*
 * Declares one entry point that runs a SuspendAction with a given continuation.
 */
package app.coroutine;

import coroutines.Continuation;

public interface ContinuationTarget {
    Object invokeTarget(SuspendAction action, Continuation continuation);
}
