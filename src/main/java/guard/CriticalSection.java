/*
 * A unit of work with a result, implemented by DroppedEventCountQuery and run inside
 * LogEventStore.inTransaction.
 */
package guard;

/**
 * Work run while the store's guard is held.
 */
public interface CriticalSection {
    Object runTask();
}
