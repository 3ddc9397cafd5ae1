package metrics;

import java.util.List;

/**
 * Client metrics: the app namespace and, per log source, a core.ValuePair of the source and its
 * dropped-event counts by reason (a Map of Integer to Long).
 */
public final class LogEventDroppedCounts {
    public final String appNamespace;
    public final List<Object> sources;

    public LogEventDroppedCounts(String appNamespace, List<Object> sources) {
        this.appNamespace = appNamespace;
        this.sources = sources;
    }
}
