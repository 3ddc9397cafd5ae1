/*
 * A single-method sink for Outcome values, such as ReplyCallback.
 */
package callback;

import results.Outcome;

/**
 * Receives the outcome of a call the Dart side made or answered.
 */
public interface ResultCallback {
    void invoke(Outcome result);
}
