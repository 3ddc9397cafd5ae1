/*
 * The body of a sequenced call, run through TaskFuture.run.
 */
package futures;

/**
 * Starts the call and completes the future as the call's own future does, or with what it threw.
 */
public final class CallTask implements Runnable {
    private final TaskFuture future;
    private final AsyncCall call;

    public CallTask(TaskFuture future, AsyncCall call) {
        this.future = future;
        this.call = call;
    }

    @Override
    public void run() {
        try {
            // setFuture makes the TaskFuture mirror the returned future, cancellation included;
            // anything call throws, even an Error, and a null future rejected by setFuture,
            // becomes the TaskFuture's failure instead of escaping to the executor.
            future.setFuture(call.call());
        } catch (Throwable e) {
            future.setException(e);
        }
    }
}
