/*
 * Abstracts the link to Dart: handlers are registered by channel name, and send hands its reply to
 * a MessageReply callback.
 */
package channel;

/**
 * The link to the Dart side: method channels register their handler under their name, and
 * message channels send encoded messages and get the encoded reply back.
 */
public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodCallHandler handler);

    void send(String channel, Object message, MessageReply callback);
}
