/*
 * The two-way conversion contract between messages and the messenger's carried form.
 */
package channel;

/**
 * Turns a message into what the messenger carries, and a carried reply back into a message.
 */
public interface MessageCodec {
    Object encodeMessage(Object message);

    Object decodeMessage(Object encoded);
}
