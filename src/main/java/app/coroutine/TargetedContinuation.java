/*
 * Holds a Step and a label while Stage.execute is suspended. invokeSuspend stores the value, sets
 * the sign bit of label and re-enters execute on the stored stage; its parent must be a
 * BaseContinuation.
 */
package app.coroutine;

import channels.Step;
import continuations.BaseContinuation;

public final class TargetedContinuation extends BaseContinuation {
    public Step owner;
    public final Stage target;
    public Object result;
    public int label;

    public TargetedContinuation(Stage target, BaseContinuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.execute(null, this);
    }
}
