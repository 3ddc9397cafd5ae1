/*
 * Keeps a handler and a label across a suspension inside Gateway.execute. On resume it stores the
 * value, sets the sign bit of label and re-enters execute on the same gateway with itself.
 */
package app.coroutine;

import continuations.BaseContinuation;
import coroutines.Continuation;

public final class PayloadContinuation extends BaseContinuation {
    public Object handler;
    public final Gateway gateway;
    public Object result;
    public int label;

    public PayloadContinuation(Gateway gateway, Continuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.gateway.execute(null, this);
    }
}
