/*
 * A single-method callback, so callers can pass it as a lambda.
 */
package billingclient;

/**
 * The answer to one key event: whether the Dart side handled it.
 */
public interface KeyEventResponse {
    void onKeyEventHandled(boolean handled);
}
