/*
 * Replies to a pending authorize call through callback, wrapping the error itself as the Outcome's
 * value rather than as a failure.
 */
package replies;

import authorization.AuthorizationError;

import callback.ResultCallback;

import results.Outcome;

public final class AuthorizationReply {
    /**
     * Answers the authorize call with the error as its result, which the Dart side reads as a
     * failed authorization.
     */
    public static void sendError(ResultCallback callback, AuthorizationError error) {
        callback.invoke(new Outcome(error));
    }
}
