/*
 * An immutable pair of an int response code and a debug message, both final and set once in the
 * constructor.
 */
package billing;

/**
 * A billing result as the Dart side gets it: the response code and the debug message.
 */
public final class BillingResponse {
    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
