/*
 * Wraps a string so it prints as itself when concatenated into a log message.
 */
package analytics;

/**
 * A value marked as safe to write to the log.
 */
public final class LogArg {
    private final String value;

    public LogArg(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
