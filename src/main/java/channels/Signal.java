/*
 * A readable channel that can also be cancelled with an optional cause.
 */
package channels;

/**
 * A channel: its values are read through a Cursor.
 */
public interface Signal {
    Cursor iterator();

    /** Cancels the channel; cause is null when it was read to the end. */
    void cancel(Throwable cause);
}
