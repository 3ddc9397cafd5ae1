/*
 * Drives flow operators and their hand-written continuation frames with stub collectors. collect()
 * gathers emitted values into got, with done as the outer continuation receiving the final result.
 * Tests that suspend capture the continuation in k and resume it by hand, stepping the frame
 * through each state. Both tests share got, done and k, so each step reads k as set by the most
 * recent suspension.
 */
package app.coroutine;

import static intrinsic.Coroutines.COROUTINE_SUSPENDED;
import static org.junit.Assert.*;

import actions.*;
import app.bridge.MultiHandler;
import channels.*;
import collectors.AbortException;
import coroutines.Continuation;
import java.util.*;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.*;
import org.junit.Test;
import streams.ValueStream;

public class FlowTest {
    final List<Object> got = new ArrayList<>();
    final Done done = new Done();
    /**
     * Holds the continuation captured at the latest suspension point; resuming through it advances
     * whichever frame the test is driving.
     */
    kotlin.coroutines.Continuation k;

    static final class Done implements Continuation {
        Object result;
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object r) { result = r; }
    }

    static ValueStream of(Object... vs) {
        // Emits each value in order straight through the collector and returns Unit, so this
        // stream never suspends.
        return (c, k) -> {
            for (Object v : vs) c.emit(v, k);
            return Unit.INSTANCE;
        };
    }

    static MultiHandler startingWith1(Object... rest) {
        // As the operators test shows, code 19 with a StartAction emits 1 before the values of the
        // given stream.
        return new MultiHandler((StartAction) (c, k) -> c.emit(1, k), 19, of(rest));
    }

    List<Object> collect(ValueStream s) {
        got.clear();
        s.collect((v, k) -> { got.add(v); return Unit.INSTANCE; }, done);
        return got;
    }

    @Test
    public void operators() {
        CompletionAction log = (c, cause, k) -> { got.add(cause); return Unit.INSTANCE; };
        // Code 18 with a CompletionAction runs the action after the upstream ends. The cause is
        // null after 1 and 2 complete normally. When the upstream throws, the cause is the thrown
        // exception, which is still rethrown to the collector.
        assertEquals(Arrays.asList(1, 2, null), collect(new MultiHandler(of(1, 2), 18, log)));
        IllegalStateException boom = new IllegalStateException();
        ValueStream failing = (c, k) -> { throw boom; };
        assertSame(boom, assertThrows(IllegalStateException.class, () -> collect(new MultiHandler(failing, 18, log))));
        assertEquals(List.of(boom), got);
        assertEquals(List.of(1, 2, 3), collect(startingWith1(2, 3)));
        Mapping add = (a, b, k) -> (Integer) a + (Integer) b;
        // Code 20 with this Mapping emits a running sum: 1, then 1+2=3, then 3+3=6.
        assertEquals(List.of(1, 3, 6), collect(new MultiHandler(startingWith1(2, 3), 20, add)));
        Condition below3 = (v, k) -> (Integer) v < 3;
        MultiHandler takeWhile = new MultiHandler(startingWith1(2, 5, 1), 21, below3);
        // The condition fails at 5, so emission stops there and the trailing 1 is never seen.
        assertEquals(List.of(1, 2), collect(takeWhile));
        AbortException other = new AbortException(this);
        // An AbortException created with a different owner, thrown by the downstream collector, is
        // rethrown unchanged rather than ending the flow quietly.
        assertSame(other, assertThrows(AbortException.class, () -> takeWhile.collect((v, k) -> { throw other; }, done)));
    }

    @Test
    public void framesResumeAfterSuspending() {
        SuspendAction[] emit = new SuspendAction[1];
        // firstValue suspends inside the source action. The test keeps the emit action and its
        // continuation so it can feed a value later.
        assertSame(COROUTINE_SUSPENDED, FlowSupport.firstValue((a, c) -> { emit[0] = a; k = c; return COROUTINE_SUSPENDED; }, done));
        // The flow emits 7 after resuming; its collector's abort ends the flow, which fails with it.
        k.resumeWith(ResultKt.createFailure(assertThrows(AbortException.class, () -> emit[0].resume(7, (Continuation) k))));
        assertEquals(7, done.result);

        Throwable cause = new IllegalStateException(), thrown = new RuntimeException();
        CompletionAction act = (c, e, kk) -> { got.add(e); k = kk; return COROUTINE_SUSPENDED; };
        // With a cause, catchErrors runs the action with that cause. When the action resumes with
        // a failure, that new exception is what done receives, with the original cause attached as
        // suppressed.
        assertSame(COROUTINE_SUSPENDED, FlowSupport.catchErrors(null, act, cause, done));
        k.resumeWith(ResultKt.createFailure(thrown));
        assertSame(thrown, assertThrows(RuntimeException.class, () -> ResultKt.throwOnFailure(done.result)));
        assertSame(cause, thrown.getSuppressed()[0]);
        // With a null cause and a normal resume, Unit passes through to done.
        FlowSupport.catchErrors(null, act, null, done);
        k.resumeWith(Unit.INSTANCE);
        assertSame(Unit.INSTANCE, done.result);
        assertEquals(Arrays.asList(cause, null), got);

        got.clear();
        Cursor cursor = new Cursor() {
            public Object hasNext(Continuation c) { k = c; return COROUTINE_SUSPENDED; }
            public Object next() { return 1; }
        };
        Signal channel = new Signal() {
            public Cursor iterator() { return cursor; }
            public void cancel(Throwable e) { got.add("cancelled " + e); }
        };
        done.result = null;
        // With the flag true, the channel is cancelled with a null cause once hasNext reports it
        // closed, as the final contents of got show.
        FlowSupport.emitAllFromChannel((v, c) -> { got.add(v); k = c; return COROUTINE_SUSPENDED; }, channel, true, done);
        k.resumeWith(true); // a value: the collector takes it and suspends
        k.resumeWith(Unit.INSTANCE); // hasNext suspends again
        assertNull(done.result);
        k.resumeWith(false); // closed
        assertEquals(List.of(1, "cancelled null"), got);
        assertSame(Unit.INSTANCE, done.result);

        // The frame's pending step suspends and captures k, so dispatchResult returns
        // COROUTINE_SUSPENDED; resuming with 5 later delivers 5 to done.
        PendingContinuation frame = new PendingContinuation(new MultiHandler(0, false), done);
        frame.pending = (in, c) -> { k = c; return COROUTINE_SUSPENDED; };
        assertSame(COROUTINE_SUSPENDED, frame.source.dispatchResult(null, frame));
        k.resumeWith(5);
        assertEquals(5, done.result);

        // A pipeline that returns on resume hands its result to the caller.
        new TokenContinuation((a, c) -> 9, done).resumeWith(Unit.INSTANCE);
        assertEquals(9, done.result);
    }
}
