/*
 * A listener body run when a sequenced call's task or output completes; it reads the shared
 * SequencedTask state and either chains the tail or cancels the idle task.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Listens on a sequenced call's task and output. Once the task is done, the sequence's tail follows
 * the previous tail; if the output is cancelled before the call started, the call never runs and
 * the task is cancelled so the next call need not wait for it.
 */
public final class SequenceCleanup implements Runnable {
    private final TaskFuture task;
    private final SettableFuture<Object> tail;
    private final ListenableFuture<?> previous;
    private final ListenableFuture<?> output;
    private final SequencedTask state;

    /** kind 0 is the only one submitAsync builds. */
    public SequenceCleanup(TaskFuture task, SettableFuture<Object> tail, ListenableFuture<?> previous,
            ListenableFuture<?> output, SequencedTask state, int kind) {
        this.task = task;
        this.tail = tail;
        this.previous = previous;
        this.output = output;
        this.state = state;
    }

    @Override
    public void run() {
        // Checked first: a finished task, whatever its outcome, hands the tail over to previous,
        // so the tail completes when the previous tail does.
        if (task.isDone()) {
            tail.setFuture(previous);
        } else if (output.isCancelled() && state.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
            // false asks for no interrupt; the call has not begun, so nothing is running.
            task.cancel(false);
        }
    }
}
