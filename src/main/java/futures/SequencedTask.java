package futures;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one sequenced call on delegate, as Guava's ExecutionSequencer does: nothing runs once the
 * call is cancelled, and when the previous call ends on the thread that runs it inline, the next
 * one is queued there instead of nesting on the stack.
 */
public final class SequencedTask extends AtomicReference<RunState> implements Executor, Runnable {
    /** Per sequencer, the queue of the call it last ran inline. */
    private static final Map<Object, Queue> LATEST = Collections.synchronizedMap(new WeakHashMap<>());
    public Executor delegate;
    public Object sequencer;
    private Runnable task;
    private Thread submitting;

    public SequencedTask(RunState state) {
        super(state);
    }

    @Override
    public void execute(Runnable runnable) {
        if (get() == RunState.CANCELLED) {
            delegate = null;
            sequencer = null;
            return;
        }
        submitting = Thread.currentThread();
        try {
            Queue queue = LATEST.get(sequencer);
            Executor executor = delegate;
            delegate = null;
            if (queue != null && queue.thread == submitting) {
                sequencer = null;
                queue.next = runnable;
                queue.nextExecutor = executor;
            } else {
                task = runnable;
                executor.execute(this);
            }
        } finally {
            submitting = null;
        }
    }

    @Override
    public void run() {
        Runnable runnable = task;
        task = null;
        Thread current = Thread.currentThread();
        if (current != submitting) {
            runnable.run();
            return;
        }
        // Run inline by the executor: later calls finishing on this thread queue up here.
        Queue queue = new Queue();
        queue.thread = current;
        LATEST.put(sequencer, queue);
        sequencer = null;
        try {
            runnable.run();
            Runnable next;
            while ((next = queue.next) != null) {
                Executor executor = queue.nextExecutor;
                queue.next = null;
                queue.nextExecutor = null;
                executor.execute(next);
            }
        } finally {
            queue.thread = null;
        }
    }

    private static final class Queue {
        Thread thread;
        Runnable next;
        Executor nextExecutor;
    }
}
