/*
 * A future that is already cancelled when built; cached is one shared instance.
 */
package futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future cancelled from the start.
 */
public final class CancelledFuture extends AbstractFuture<Object> {
    public static final CancelledFuture cached = new CancelledFuture();

    public CancelledFuture() {
        // No work is running, so there is nothing to interrupt; isCancelled is true before the
        // constructor returns.
        cancel(false);
    }
}
