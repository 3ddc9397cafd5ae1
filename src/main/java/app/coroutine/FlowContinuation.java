/*
 * Keeps the locals of a suspended FlowSupport.emitAllFromChannel call between resumptions: a
 * callback, a cursor, a signal and a started flag. On resume it saves the value, sets the sign bit
 * of label and calls emitAllFromChannel again with null, null, false and itself.
 */
package app.coroutine;

import channels.Cursor;
import channels.Signal;
import continuations.BaseContinuation;
import coroutines.Continuation;

public final class FlowContinuation extends BaseContinuation {
    public SuspendAction callback;
    public Cursor flow;
    public Object result;
    public int label;
    public Signal state;
    public boolean started;

    public FlowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowSupport.emitAllFromChannel(null, null, false, this);
    }
}
