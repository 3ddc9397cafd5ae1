/*
 * Saves an int flags value, an object and a label while Worker.execute is suspended. On resume it
 * stores the value in result, sets the sign bit of label and calls execute again on the source
 * worker.
 */
package app.coroutine;

import continuations.BaseContinuation;
import coroutines.Continuation;
import work.Worker;

public final class ValueContinuation extends BaseContinuation {
    public int flags;
    public final Worker source;
    public Object result;
    public int label;
    public Object value;

    public ValueContinuation(Worker source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.execute(null, this);
    }
}
