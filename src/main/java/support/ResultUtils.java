/*
 * Static bridges that wrap a throwable as a failure value or block on a Future.
 */
package support;

import failures.Failures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static Object failure(Throwable t) {
        return Failures.createFailure(t);
    }

    /**
     * Blocks until task is done and returns its value.
     */
    public static Object await(Future task) throws ExecutionException, InterruptedException {
        // A failure inside the task arrives as an ExecutionException wrapping the cause.
        return task.get();
    }
}
