/*
 * resume never returns normally: it stores obj in slot.value and then throws, so the emitting side
 * is interrupted at the very first value.
 */
package runtime;

import app.coroutine.SuspendAction;
import collectors.AbortException;
import coroutines.Continuation;
import slots.Slot;

/**
 * A collector that keeps the first value in slot and then aborts the collection with its own
 * AbortException.
 */
public final class Token implements SuspendAction {
    public final Slot slot;

    public Token(Slot slot) {
        this.slot = slot;
    }

    @Override
    public Object resume(Object obj, Continuation continuation) {
        slot.value = obj;
        throw new AbortException(this);
    }
}
