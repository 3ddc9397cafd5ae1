/*
 * Checked exception for the error a pigeon reply reports, built by Failures.replyFailure; message
 * becomes the exception's message.
 */
package errors;

/**
 * An error in a pigeon reply, or a failed pigeon channel: code, message and details.
 */
public final class RemoteError extends Exception {
    public RemoteError(String code, String message, String details) {
        super(message);
    }
}
