/*
 * The future of a sequenced call that is also its Runnable: posting it to an executor runs task,
 * which completes this future.
 */
package futures;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The future of one sequenced call; running it runs task, which completes it.
 */
public final class TaskFuture extends AbstractFuture<Object> implements Runnable {
    /**
     * Must be set before run, since run only delegates to it.
     */
    public CallTask task;

    @Override
    public void run() {
        task.run();
    }

    @Override
    public boolean setFuture(ListenableFuture<?> future) {
        // Public here, so CallTask can call it; the behavior is AbstractFuture's.
        return super.setFuture(future);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
