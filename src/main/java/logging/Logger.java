/*
 * Static helpers around android.util.Log that add the TRuntime. prefix through getTag; debug
 * checks loggability with that same tag before it formats anything.
 */
package logging;

import android.os.Build;
import android.util.Log;

/**
 * The transport's log, under tags prefixed "TRuntime." (cut to 23 characters where the system requires it).
 */
public final class Logger {
    private Logger() {
    }

    public static String getTag(String tag) {
        String full = "TRuntime." + tag;
        // Example: tag SchedulerConfig gives the 24-character TRuntime.SchedulerConfig, which is
        // cut to TRuntime.SchedulerConfi below SDK 26.
        return Build.VERSION.SDK_INT < 26 && full.length() > 23 ? full.substring(0, 23) : full;
    }

    public static void error(Throwable e, String tag, String message) {
        Log.e(getTag(tag), message, e);
    }

    public static void debug(String tag, String format, Object arg) {
        String full = getTag(tag);
        if (Log.isLoggable(full, Log.DEBUG)) {
            Log.d(full, String.format(format, arg));
        }
    }
}
