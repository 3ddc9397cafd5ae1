/*
 * An immutable product record of an id, an offer token and an int type, all fixed in the
 * constructor.
 */
package billing;

/**
 * A product of user-choice billing as the Dart side gets it; type is 0 (in-app) or 1
 * (subscription).
 */
public final class UserChoiceProduct {
    public final String id;
    public final String offerToken;
    public final int type;

    public UserChoiceProduct(String id, String offerToken, int type) {
        this.id = id;
        this.offerToken = offerToken;
        this.type = type;
    }
}
