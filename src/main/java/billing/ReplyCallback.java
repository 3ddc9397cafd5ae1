/*
 * Bridges ResultCallback to ResultHandler, passing each Outcome through unchanged; the kind
 * argument is not stored.
 */
package billing;

import callback.ResultCallback;

import handlers.ResultHandler;

import results.Outcome;

/**
 * Passes the outcome of a call to the Dart side on to its handler.
 */
public final class ReplyCallback implements ResultCallback {
    private final ResultHandler handler;

    public ReplyCallback(int kind, ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void invoke(Outcome result) {
        handler.invoke(result);
    }
}
