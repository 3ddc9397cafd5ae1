/*
 * Hand-written suspending helpers for flows, each driven by a continuation frame. firstValue
 * collects until it has the first value and then aborts. catchErrors runs a completion action and
 * keeps the original error attached. emitAllFromChannel forwards a channel's values to a
 * collector. On entry, a frame of the method's own type with the sign bit of its label set is
 * reused once the bit is cleared; otherwise a fresh frame wraps the caller's continuation. The
 * saved label then picks where to continue, and throwOnFailure first rethrows any failure the
 * resume carried.
 */
package app.coroutine;

import actions.CompletionAction;
import channels.Signal;
import collectors.AbortException;
import coroutines.Continuation;
import java.util.NoSuchElementException;
import kotlin.ResultKt;
import kotlin.Unit;
import runtime.Token;
import slots.Slot;
import streams.ValueCollector;

import static intrinsic.Coroutines.COROUTINE_SUSPENDED;

/**
 * Suspending flow helpers written as state machines. Each creates its frame on a first call; a
 * resumed frame re-enters with null arguments and continues from the state saved in it.
 */
public final class FlowSupport {
    /**
     * A sentinel meaning nothing is stored yet, kept apart from a flow that really emits null.
     */
    private static final Object NONE = new Object();

    /** The first value flow emits; NoSuchElementException when it emits none. */
    public static Object firstValue(ContinuationTarget flow, Continuation cont) {
        CacheContinuation f;
        // Subtracting MIN_VALUE clears the sign bit, so a stored MIN_VALUE + 1 becomes label 1.
        if (cont instanceof CacheContinuation && (((CacheContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            f = (CacheContinuation) cont;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new CacheContinuation(cont);
        }
        try {
            ResultKt.throwOnFailure(f.result);
            if (f.label == 0) {
                // Label 0 is the first call. It stores NONE in a fresh slot, hands the flow a
                // Token over that slot as its collector and sets label 1, so a resume goes
                // straight to reading the slot.
                f.cache = new Slot();
                f.cache.value = NONE;
                f.owner = new Token(f.cache);
                f.label = 1;
                // If the flow suspends, this returns now; the frame later resumes with label 1 and
                // reaches the slot check below.
                if (flow.invokeTarget(f.owner, f) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
            }
        } catch (AbortException e) {
            // Only the abort of this call's own collector means the value was taken.
            if (e.owner != f.owner) {
                // Any other AbortException belongs to an enclosing collection and has to keep
                // propagating.
                throw e;
            }
        }
        // NONE still in the slot means the flow finished without emitting, as an empty flow does,
        // which fails here instead of yielding null.
        if (f.cache.value == NONE) {
            throw new NoSuchElementException("Expected at least one element");
        }
        return f.cache.value;
    }

    /** Runs action with cause; a different error the action throws carries cause as suppressed. */
    public static Object catchErrors(ValueCollector collector, CompletionAction action, Throwable cause,
            Continuation cont) {
        ErrorContinuation f;
        if (cont instanceof ErrorContinuation && (((ErrorContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            f = (ErrorContinuation) cont;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new ErrorContinuation(cont);
        }
        try {
            ResultKt.throwOnFailure(f.result);
            if (f.label == 0) {
                // The cause is saved in the frame so that an error surfacing on a later resume can
                // still get it attached.
                f.error = cause;
                f.label = 1;
                // The action's result is returned as is and may be COROUTINE_SUSPENDED; a resume
                // at label 1 then returns Unit.
                return action.run(collector, cause, f);
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // This also catches a failure delivered on resume through throwOnFailure. If the
            // failure comes at label 0, before the cause is stored, f.error is null and nothing is
            // attached.
            addCause(e, f.error);
            throw e;
        }
    }

    /** Adds cause to e as suppressed when it is another error. */
    public static void addCause(Throwable e, Throwable cause) {
        // Null and the throwable itself are skipped, because Throwable.addSuppressed throws on a
        // null argument and on self-suppression.
        if (cause != null && cause != e) {
            e.addSuppressed(cause);
        }
    }

    /**
     * Emits every value received from channel to collector; when consume is set, cancels the
     * channel at the end, with the error if one ended the loop.
     */
    public static Object emitAllFromChannel(SuspendAction collector, Signal channel, boolean consume,
            Continuation cont) {
        FlowContinuation f;
        if (cont instanceof FlowContinuation && (((FlowContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            f = (FlowContinuation) cont;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new FlowContinuation(cont);
        }
        // On a resume, r holds what was resumed with; at label 1 that is hasNext's Boolean answer.
        Object r = f.result;
        try {
            ResultKt.throwOnFailure(r);
            if (f.label == 0) {
                // The parameters go into the frame, because only the frame survives a suspension;
                // every later pass reads f's fields.
                f.callback = collector;
                f.state = channel;
                f.started = consume;
                f.flow = channel.iterator();
            }
            // Label 1 waits in hasNext, label 2 in the collector.
            for (;;) {
                // A resume at label 1 already has hasNext's answer in r, so it skips the call.
                // Label 0 or 2 asks hasNext now.
                if (f.label != 1) {
                    f.label = 1;
                    r = f.flow.hasNext(f);
                    if (r == COROUTINE_SUSPENDED) {
                        return r;
                    }
                }
                // False means the channel closed normally, which leaves the loop and reaches
                // cancel(null).
                if (!(Boolean) r) {
                    break;
                }
                // Label 2 is set before calling the collector; if the collector suspends, its
                // resume loops round and asks hasNext again.
                f.label = 2;
                if (f.callback.resume(f.flow.next(), f) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
            }
        } catch (Throwable e) {
            if (f.started) {
                // Cancels the channel with the very failure that is then rethrown unchanged.
                f.state.cancel(e);
            }
            throw e;
        }
        if (f.started) {
            f.state.cancel(null);
        }
        return Unit.INSTANCE;
    }
}
