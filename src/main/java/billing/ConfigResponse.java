/*
 * An immutable pair of a billing result and a country code string.
 */
package billing;

public final class ConfigResponse {
    public final BillingResponse billingResult;
    public final String countryCode;

    public ConfigResponse(BillingResponse billingResult, String countryCode) {
        this.billingResult = billingResult;
        this.countryCode = countryCode;
    }
}
