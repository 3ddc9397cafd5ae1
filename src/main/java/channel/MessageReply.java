/*
 * A single-method callback, so a reply handler can be a lambda.
 */
package channel;

/**
 * Receives the other side's reply to a message, already decoded; null when there is none.
 */
public interface MessageReply {
    void onMessage(Object reply);
}
