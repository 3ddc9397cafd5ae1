/*
 * Holds a slot, an owner token and a label across a suspended FlowSupport.firstValue call. On
 * resume it records the value, sets the sign bit of label and calls firstValue again with itself.
 */
package app.coroutine;

import continuations.BaseContinuation;
import coroutines.Continuation;
import runtime.Token;
import slots.Slot;

public final class CacheContinuation extends BaseContinuation {
    public Slot cache;
    public Object result;
    public int label;
    public Token owner;

    public CacheContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return FlowSupport.firstValue(null, this);
    }
}
