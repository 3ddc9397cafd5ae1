/*
 * An immutable holder of user-choice billing details. All three fields are public final and set
 * only in the constructor. The products list is kept by reference, so later changes to that list
 * show through.
 */
package billing;

import java.util.ArrayList;

/**
 * The user's choice of alternative billing: the original transaction id (null for a first
 * purchase), the token and the products chosen.
 */
public final class UserChoiceDetails {
    public final String originalExternalTransactionId;
    public final String externalTransactionToken;
    public final ArrayList<UserChoiceProduct> products;

    public UserChoiceDetails(String originalExternalTransactionId, String externalTransactionToken,
            ArrayList<UserChoiceProduct> products) {
        this.originalExternalTransactionId = originalExternalTransactionId;
        this.externalTransactionToken = externalTransactionToken;
        this.products = products;
    }
}
