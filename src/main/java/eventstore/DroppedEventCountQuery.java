/*
 * A unit of work for the event store that deletes stale events; LogEventStore.inTransaction runs
 * it inside a transaction.
 */
package eventstore;

import guard.CriticalSection;

/**
 * Removes the events older than the cutoff and answers how many went.
 */
public final class DroppedEventCountQuery implements CriticalSection {
    private final LogEventStore store;
    private final long cutoff;

    public DroppedEventCountQuery(LogEventStore store, long cutoff) {
        this.store = store;
        this.cutoff = cutoff;
    }

    @Override
    public Object runTask() {
        // delete returns how many rows went, boxed as the result; cutoff is bound as a string
        // argument, and an event stamped exactly at cutoff stays.
        return store.getDb().delete("events", "timestamp_ms < ?", new String[] {Long.toString(cutoff)});
    }
}
