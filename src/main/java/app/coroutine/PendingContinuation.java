/*
 * Saves a pending Worker and a label while MultiHandler.dispatchResult is suspended. invokeSuspend
 * records the incoming value, sets the sign bit of label and calls dispatchResult again on the
 * source handler, with itself as the continuation.
 */
package app.coroutine;

import app.bridge.MultiHandler;
import continuations.BaseContinuation;
import coroutines.Continuation;
import work.Worker;

public final class PendingContinuation extends BaseContinuation {
    public Worker pending;
    public final MultiHandler source;
    public Object result;
    public int label;

    public PendingContinuation(MultiHandler source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.dispatchResult(null, this);
    }
}
