/*
 * Holds the list by reference, not a copy; CursorRowMapper passes in the metrics holder's own
 * items list.
 */
package metrics;

import java.util.List;

/**
 * Client metrics: per log source, a core.ValuePair of the source and its dropped-event counts by
 * reason (a Map of Integer to Long).
 */
public final class LogEventDroppedCounts {
    public final List<Object> sources;

    public LogEventDroppedCounts(List<Object> sources) {
        this.sources = sources;
    }
}
