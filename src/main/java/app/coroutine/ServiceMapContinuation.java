/*
 * Carries a graph node, a SuspendAction source and an int cache value across a suspension of
 * MultiHandler.dispatchResult. invokeSuspend keeps the resumed value in result, sets the sign bit
 * of label and calls dispatchResult on flags again with itself.
 */
package app.coroutine;

import app.bridge.MultiHandler;
import continuations.BaseContinuation;
import coroutines.Continuation;
import graph.Node;

public final class ServiceMapContinuation extends BaseContinuation {
    public Node handler;
    public final MultiHandler flags;
    public Object result;
    public SuspendAction source;
    public int label;
    public int cache;

    public ServiceMapContinuation(MultiHandler flags, Continuation continuation) {
        super(continuation);
        this.flags = flags;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flags.dispatchResult(null, this);
    }
}
