/*
 * Keeps the locals of a suspended Pipeline.invokeTarget call: a handler, a PendingHolder, a
 * payload token and three object slots. On resume the incoming value goes into third rather than a
 * result field; then the sign bit of label is set and invokeTarget is called again.
 */
package app.coroutine;

import continuations.BaseContinuation;
import coroutines.Continuation;
import payloads.Payload;

public final class TokenContinuation extends BaseContinuation {
    public SuspendAction handler;
    public final Pipeline pipeline;
    public PendingHolder state;
    public Object first;
    public int label;
    public Object second;
    public Object third;
    public Payload token;

    public TokenContinuation(Pipeline pipeline, Continuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.third = obj;
        this.label |= Integer.MIN_VALUE;
        return this.pipeline.invokeTarget(null, this);
    }
}
