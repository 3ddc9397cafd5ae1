/*
 * Supplies the future that CallTask plugs into a TaskFuture.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A call that starts asynchronous work and returns its future.
 */
public interface AsyncCall {
    ListenableFuture<?> call();
}
