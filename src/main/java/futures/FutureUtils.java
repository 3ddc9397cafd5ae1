package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureUtils {
    /** Completes as future does; cancelling the result does not cancel future. */
    public static ListenableFuture<?> nonCancelling(ListenableFuture<?> future) {
        return Futures.nonCancellationPropagating(future);
    }
}
