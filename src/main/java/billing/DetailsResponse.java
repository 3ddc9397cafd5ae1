/*
 * An immutable pair of a billing result and an external transaction token.
 */
package billing;

public final class DetailsResponse {
    public final BillingResponse billingResult;
    public final String externalTransactionToken;

    public DetailsResponse(BillingResponse billingResult, String externalTransactionToken) {
        this.billingResult = billingResult;
        this.externalTransactionToken = externalTransactionToken;
    }
}
