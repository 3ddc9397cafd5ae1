/*
 * The same suspending execute contract as Gateway, under a separate interface type.
 */
package app.coroutine;

import coroutines.Continuation;

/**
 * Suspending execution: returns its result, or COROUTINE_SUSPENDED and later resumes continuation.
 */
public interface Stage {
    Object execute(Object input, Continuation continuation);
}
