/*
 * An immutable pair of response code and debug message, the same shape as billing.BillingResponse.
 */
package billingclient;

/**
 * The billing client's result of a request: the response code and the debug message.
 */
public final class PluginResult {
    public final int responseCode;
    public final String debugMessage;

    public PluginResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
