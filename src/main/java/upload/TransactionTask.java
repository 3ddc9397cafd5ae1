/*
 * Immutable holder of the store reference; it does no work itself.
 */
package upload;

import eventstore.LogEventStore;

/**
 * The store whose client metrics a transaction resets.
 */
public final class TransactionTask {
    public final LogEventStore store;

    public TransactionTask(LogEventStore store) {
        this.store = store;
    }
}
