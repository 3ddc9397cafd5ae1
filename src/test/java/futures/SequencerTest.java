/*
 * Checks that MultiHandler(26) runs async calls one at a time in submission order, on a two-thread
 * pool that could otherwise run them together, and that cancelling a call's future does not let
 * the next call jump ahead.
 */
package futures;

import static org.junit.Assert.*;

import app.bridge.MultiHandler;
import com.google.common.util.concurrent.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class SequencerTest {
    @Test
    public void callsRunInTurn() throws Exception {
        MultiHandler seq = new MultiHandler(26);
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<String> ran = new CopyOnWriteArrayList<>();
        SettableFuture<String> gate = SettableFuture.create();
        CountDownLatch started = new CountDownLatch(1);
        ListenableFuture<?>[] out = new ListenableFuture[4];
        // a returns the unset gate, holding the sequence until gate is set; x is cancelled before
        // it starts and never runs; c records whether b's future was already done when c began.
        out[0] = seq.submitAsync(() -> { ran.add("a"); started.countDown(); return gate; }, pool);
        out[1] = seq.submitAsync(() -> { ran.add("b"); return Futures.immediateFuture("b"); }, pool);
        out[2] = seq.submitAsync(() -> { ran.add("x"); return gate; }, pool);
        out[3] = seq.submitAsync(() -> { ran.add("c" + out[1].isDone()); return Futures.immediateFuture("c"); }, pool);
        started.await();
        // Cancelling a started call's future leaves the call running, and the next one waits for it.
        assertTrue(out[0].cancel(true));
        assertTrue(out[2].cancel(true));
        // Cancelling the returned future leaves the gate that call a returned untouched.
        assertFalse(gate.isCancelled());
        assertEquals(List.of("a"), ran);
        gate.set("a");
        // Setting gate lets b and then c run; the timeout keeps a sequencer that hangs from
        // stalling the test.
        assertEquals("c", out[3].get(5, TimeUnit.SECONDS));
        assertEquals(List.of("a", "b", "ctrue"), ran);
        assertEquals("b", out[1].get());
        pool.shutdown();
    }
}
