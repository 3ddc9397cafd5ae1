/*
 * A fixed default value with a lookup that prefers a non-null override.
 */
package analytics;

/**
 * A measurement setting: get(override) gives the override when there is one, else the default.
 */
public final class Flags {
    /**
     * The longest wait, in seconds, before a failed trigger registration is tried again.
     */
    public static final Flags maxRetryDelay = new Flags(60);
    private final Object value;

    private Flags(Object value) {
        this.value = value;
    }

    public Object get(Object override) {
        // Only null falls back: for maxRetryDelay, get(30) gives 30 and get(null) gives 60.
        return override != null ? override : value;
    }
}
