/*
 * Check for COROUTINE_SUSPENDED before using the returned value as the result.
 */
package work;

import coroutines.Continuation;

/**
 * Suspending work: returns its result, or COROUTINE_SUSPENDED and later resumes continuation.
 */
public interface Worker {
    Object execute(Object input, Continuation continuation);
}
