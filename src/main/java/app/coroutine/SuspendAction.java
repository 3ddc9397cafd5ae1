/*
 * Single-method callback that takes a value and a continuation and returns an object.
 */
package app.coroutine;

import coroutines.Continuation;

public interface SuspendAction {
    Object resume(Object obj, Continuation continuation);
}
