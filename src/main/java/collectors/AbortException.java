/*
 * An exception that ends a flow collection before its source runs out, carrying the collector that
 * asked for the stop.
 */
package collectors;

import java.util.concurrent.CancellationException;

/**
 * Stops a collection early; owner is the collector that threw it.
 */
public final class AbortException extends CancellationException {
    public final Object owner;

    public AbortException(Object owner) {
        // Being a CancellationException, it is treated by coroutines as a normal cancellation
        // rather than a failure.
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
