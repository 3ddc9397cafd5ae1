/*
 * Reads three string fields with optString, so a missing key yields an empty string instead of
 * throwing.
 */
package billingclient;

import org.json.JSONObject;

/**
 * A product of user-choice billing, read from its JSON; an empty offer token means none.
 */
public final class ProductInfo {
    public final String id;
    public final String type;
    public final String offerToken;

    public ProductInfo(JSONObject json) {
        id = json.optString("id");
        type = json.optString("type");
        String token = json.optString("offerToken");
        // An empty token is stored as null, so callers only test for null.
        offerToken = token.isEmpty() ? null : token;
    }
}
