/*
 * Lists the authorization error kinds; AUTHORIZE_FAILURE is the only one.
 */
package authorization;

public enum AuthorizationErrorType {
    AUTHORIZE_FAILURE
}
