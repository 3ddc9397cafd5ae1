/*
 * Either a message channel bound to messenger, name and codec, or a bag of loose fields, depending
 * on the constructor. setMethodCallHandler and send both go through messenger under name, so they
 * need the channel constructor; the holder constructor leaves messenger null. send encodes with
 * codec and decodes any answer with the same codec.
 */
package holder;

import channel.BinaryMessenger;
import channel.MessageCodec;
import channel.MessageReply;
import channel.MethodCallHandler;

/**
 * A named channel to the Dart side, or a plain holder of up to four values; kind tells which.
 * The calendar channel keeps its executor in first, the activity in second, the parked permission
 * reply in extra and the main-thread handler in handler.
 */
public final class MultiHolder {
    public final int kind;
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;
    public Object first;
    public Object second;
    public Object items;
    public Object extra;
    public Object handler;

    /**
     * unused is ignored; this form stores only kind.
     */
    public MultiHolder(int kind, boolean unused) {
        this(null, null, null, null, kind);
    }

    public MultiHolder(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue, int kind) {
        this.kind = kind;
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /**
     * Sends message on this channel; reply, when given, receives the decoded answer.
     */
    public void send(Object message, MessageReply reply) {
        // With a null reply no callback is installed, so any answer is dropped; otherwise the
        // lambda decodes each raw answer before reply sees it.
        messenger.send(name, codec.encodeMessage(message),
                reply == null ? null : encoded -> reply.onMessage(codec.decodeMessage(encoded)));
    }
}
