/*
 * Writes warning-level Android log lines under one fixed tag, joining a message with its LogArg
 * values separated by commas.
 */
package analytics;

import android.util.Log;

/**
 * The measurement service's log under one tag; warn writes at warning level as "message: args".
 */
public final class Logger {
    public final Level warn = new Level();
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static LogArg safeArg(String value) {
        return new LogArg(value);
    }

    /**
     * An inner class, so each Level uses its enclosing Logger's tag; for example logPair(x, y,
     * "m") writes "m: x, y".
     */
    public final class Level {
        public void logPair(LogArg a, LogArg b, String message) {
            Log.w(tag, message + ": " + a + ", " + b);
        }

        public void logTriple(String message, LogArg a, LogArg b, LogArg c) {
            Log.w(tag, message + ": " + a + ", " + b + ", " + c);
        }
    }
}
