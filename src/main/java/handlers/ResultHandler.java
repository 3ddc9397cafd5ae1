/*
 * A ResultCallback whose invoke accepts the outcome and does nothing, whatever kind it was built
 * with.
 */
package handlers;

import callback.ResultCallback;

import results.Outcome;

/**
 * The billing plugin's handler of the Dart side's answer to a notice (kind 4, the only one): the
 * plugin needs nothing from that answer, so it is dropped.
 */
public final class ResultHandler implements ResultCallback {
    public ResultHandler(int kind) {
    }

    @Override
    public void invoke(Outcome result) {
    }
}
