/*
 * Saves the node being worked on, the label and the last result while EncoderConfig.process is
 * suspended. invokeSuspend stores the resumed value, sets the sign bit of label and re-enters
 * process on the same target, passing itself as the continuation.
 */
package app.coroutine;

import continuations.BaseContinuation;
import coroutines.Continuation;
import encoding.EncoderConfig;
import graph.Node;

public final class ChainedContinuation extends BaseContinuation {
    public Node owner;
    public final EncoderConfig target;
    public Object result;
    public int label;

    public ChainedContinuation(EncoderConfig target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.process(null, this);
    }
}
