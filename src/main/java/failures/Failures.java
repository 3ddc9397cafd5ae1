/*
 * Turns errors into result values: createFailure wraps any throwable, and replyFailure inspects a
 * pigeon reply and builds a RemoteError failure from it.
 */
package failures;

import java.util.List;

import core.Failure;
import errors.RemoteError;

public final class Failures {
    private Failures() {
    }

    /**
     * t held as a failed result.
     */
    public static Object createFailure(Throwable t) {
        return new Failure(t);
    }

    /**
     * The failure a pigeon reply on channelName carries, or null for a success: a list of more
     * than one element is an error (code, message, details), a reply that is no list means the
     * channel failed.
     */
    public static Object replyFailure(Object reply, String channelName) {
        // Anything but a List, null included, means no reply came through, so the error names the
        // channel.
        if (!(reply instanceof List)) {
            return createFailure(new RemoteError("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", ""));
        }
        List<?> list = (List<?>) reply;
        // An empty or one-element list is a success and yields null; a reply ["code", "msg",
        // "det"] gives a failure whose message is msg.
        return list.size() > 1
                ? createFailure(new RemoteError((String) list.get(0), (String) list.get(1), (String) list.get(2)))
                : null;
    }
}
