/*
 * Shared state of one sequenced call: an atomic RunState, plus an executor that forwards to
 * delegate.
 */
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The run state of one sequenced call, and the executor its task starts on: delegate.
 */
public final class SequencedTask extends AtomicReference<RunState> implements Executor {
    /**
     * Must be set before the first execute, which hands every runnable to it.
     */
    public Executor delegate;
    public Object sequencer;

    public SequencedTask(RunState state) {
        super(state);
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(runnable);
    }
}
