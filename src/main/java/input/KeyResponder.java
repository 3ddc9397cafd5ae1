/*
 * A stage that receives a key event and reports, through the response object, whether it was
 * handled.
 */
package input;

import android.view.KeyEvent;

import billingclient.KeyEventResponse;

/**
 * Takes a key event and answers through response whether the Dart side handled it.
 */
public interface KeyResponder {
    void handleEvent(KeyEvent event, KeyEventResponse response);
}
