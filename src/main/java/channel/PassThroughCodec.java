/*
 * An identity codec whose two directions return their argument unchanged; one shared instance
 * serves every caller.
 */
package channel;

/**
 * The codec of the pigeon channels. The host carries objects, not bytes, so messages and replies
 * pass as they are.
 */
public final class PassThroughCodec implements MessageCodec {
    public static final PassThroughCodec INSTANCE = new PassThroughCodec();

    @Override
    public Object encodeMessage(Object message) {
        return message;
    }

    @Override
    public Object decodeMessage(Object encoded) {
        return encoded;
    }
}
