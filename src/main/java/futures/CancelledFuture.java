package futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future cancelled from the start.
 */
public final class CancelledFuture extends AbstractFuture<Object> {
    /** Shared, as Guava's, unless Guava is set to record a cause for each cancellation. */
    public static final CancelledFuture cached =
            Boolean.getBoolean("guava.concurrent.generate_cancellation_cause") ? null : new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
