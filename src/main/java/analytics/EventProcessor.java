package analytics;

/**
 * Processes the measurement service's events.
 */
public interface EventProcessor {
}
