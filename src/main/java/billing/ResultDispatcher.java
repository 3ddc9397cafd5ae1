/*
 * A static helper that completes a callback with a successful Outcome.
 */
package billing;

import callback.ResultCallback;

import results.Outcome;

public final class ResultDispatcher {
    /**
     * Answers the call with value as its successful result.
     */
    public static void dispatch(Object value, ResultCallback callback) {
        callback.invoke(new Outcome(value));
    }
}
