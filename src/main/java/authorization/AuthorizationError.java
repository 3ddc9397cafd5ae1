/*
 * An immutable value of three public final fields set in the constructor; details may be any
 * object, including null.
 */
package authorization;

/**
 * A failed authorization as the Dart side gets it: its type, message and details.
 */
public final class AuthorizationError {
    public final AuthorizationErrorType type;
    public final String message;
    public final Object details;

    public AuthorizationError(AuthorizationErrorType type, String message, Object details) {
        this.type = type;
        this.message = message;
        this.details = details;
    }
}
