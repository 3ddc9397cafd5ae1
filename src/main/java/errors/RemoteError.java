package errors;

/**
 * An error in a pigeon reply, or a failed pigeon channel: code, message and details.
 */
public final class RemoteError extends Exception {
    public final String code;
    public final String details;

    public RemoteError(String code, String message, String details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
