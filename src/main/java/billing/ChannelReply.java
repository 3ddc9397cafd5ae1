/*
 * Turns a channel reply into an Outcome for a ReplyCallback, leaving Failures.replyFailure to
 * judge the reply under the channel's name.
 */
package billing;

import channel.MessageReply;

import failures.Failures;

import results.Outcome;

/**
 * The Dart side's reply to a pigeon call: its outcome (a failure, or null for success) goes to
 * the callback.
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
        // Each onMessage call makes exactly one callback call, whether or not the reply is a
        // failure.
        callback.invoke(new Outcome(Failures.replyFailure(reply, channelName)));
    }
}
