/*
 * An immutable pair of a billing result and a purchases list that is held by reference, not
 * copied.
 */
package billing;

import java.util.List;

public final class PurchasesResponse {
    public final BillingResponse billingResult;
    public final List<Object> purchases;

    public PurchasesResponse(BillingResponse billingResult, List<Object> purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
}
