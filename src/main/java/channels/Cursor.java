/*
 * A suspending channel iterator; emitAllFromChannel calls next only after hasNext has answered
 * true.
 */
package channels;

import coroutines.Continuation;

/**
 * Reads a channel: hasNext suspends until a value arrives or the channel closes.
 */
public interface Cursor {
    /** Boolean.TRUE or FALSE, or COROUTINE_SUSPENDED with the answer coming through continuation. */
    Object hasNext(Continuation continuation);

    Object next();
}
