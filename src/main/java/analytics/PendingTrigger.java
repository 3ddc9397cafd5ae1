package analytics;

/**
 * A trigger waiting to be registered.
 */
public final class PendingTrigger {
}
