package billing;

import channel.MessageReply;

import errors.RemoteError;

import failures.Failures;

import java.util.List;

import results.Outcome;

/**
 * Reads the Dart side's reply to a pigeon call: a list of more than one element is an error
 * (code, message, details), a reply that is no list means the channel failed, anything else is
 * success. The outcome goes to the callback.
 */
public final class ChannelReply implements MessageReply {
    private final ReplyCallback callback;
    private final String channelName;

    public ChannelReply(ReplyCallback callback, String channelName, int kind) {
        this.callback = callback;
        this.channelName = channelName;
    }

    @Override
    public void onMessage(Object reply) {
        Object value = null;
        if (!(reply instanceof List)) {
            value = Failures.createFailure(new RemoteError("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", ""));
        } else if (((List<?>) reply).size() > 1) {
            List<?> list = (List<?>) reply;
            value = Failures.createFailure(new RemoteError((String) list.get(0), (String) list.get(1), (String) list.get(2)));
        }
        callback.invoke(new Outcome(value));
    }
}
