/*
 * Contract for a step that may suspend, written in the continuation-passing form Kotlin uses for
 * suspend functions.
 */
package encoding;

import coroutines.Continuation;

/**
 * Suspending processing: returns its result, or COROUTINE_SUSPENDED and later resumes continuation.
 */
public interface EncoderConfig {
    Object process(Object input, Continuation continuation);
}
