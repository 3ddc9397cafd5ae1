/*
 * Static mappers from billing types to the values the Dart side receives; each reads one input and
 * keeps no state.
 */
package converters;

import billing.BillingResponse;
import billing.UserChoiceDetails;
import billing.UserChoiceProduct;

import billingclient.PluginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Turns the billing client's values into what the Dart side gets.
 */
public final class Converters {
    public static BillingResponse toBillingResult(PluginResult result) {
        // Copies only the response code and debug message into the new BillingResponse.
        return new BillingResponse(result.responseCode, result.debugMessage);
    }

    /**
     * The purchases, as they are, in a list of their own.
     */
    public static List<Object> toPurchaseList(List<Object> purchases) {
        // A fresh ArrayList, so later changes to the source list do not show in the result, and
        // the result can be changed on its own.
        return new ArrayList<>(purchases);
    }

    /**
     * "subs" is 1 (subscription); any other type is 0 (in-app).
     */
    public static int toProductType(String type) {
        // The literal is compared first, so a null type gives 0 instead of throwing; any unknown
        // string also gives 0.
        return "subs".equals(type) ? 1 : 0;
    }

    /**
     * The pigeon message: a list holding the details as (original id, token, products), each
     * product as (id, offer token, type).
     */
    public static Object toMessage(UserChoiceDetails details) {
        List<Object> products = new ArrayList<>();
        for (UserChoiceProduct p : details.products) {
            // Each product becomes a fixed three-item list in field order, so the receiver reads
            // fields by position; no products yield an empty inner list.
            products.add(Arrays.asList(p.id, p.offerToken, p.type));
        }
        // Example: one product with id "a" gives [[originalId, token, [["a", offerToken, type]]]];
        // both wrappers are fixed-size lists.
        return Collections.singletonList(
                Arrays.asList(details.originalExternalTransactionId, details.externalTransactionToken, products));
    }
}
