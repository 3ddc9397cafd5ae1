/*
 * Keeps a captured throwable and a label for FlowSupport.catchErrors. Resuming stores the value,
 * sets the sign bit of label and calls catchErrors again with three nulls and itself.
 */
package app.coroutine;

import continuations.BaseContinuation;
import coroutines.Continuation;

public final class ErrorContinuation extends BaseContinuation {
    public Throwable error;
    public Object result;
    public int label;

    public ErrorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowSupport.catchErrors(null, null, null, this);
    }
}
