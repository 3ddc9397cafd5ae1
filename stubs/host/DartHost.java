// Stand-in for the Flutter engine and the Dart side of the app (not rebuilt here): it keeps the
// method-call handlers that the activity registers, plays Dart's calls into them, and keeps the
// messages the Java side sends to Dart, answering each with the reply set for its channel.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import channel.BinaryMessenger;
import channel.MessageReply;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodResult;

public final class DartHost implements BinaryMessenger {
    public final Map<String, MethodCallHandler> handlers = new HashMap<>();
    /** What Dart received, in order: each entry is {channel, message}. */
    public final List<Object[]> received = new ArrayList<>();
    /** The reply Dart gives on each channel; none set means a null reply. */
    public final Map<String, Object> replies = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, Object message, MessageReply callback) {
        received.add(new Object[]{channel, message});
        // The callback runs at once on this thread with the channel's reply, while Flutter
        // delivers Dart's reply later, asynchronously.
        if (callback != null) {
            callback.onMessage(replies.get(channel));
        }
    }

    /**
     * Dart calls method on channel; a channel with no handler answers notImplemented, as Flutter does.
     */
    public void call(String channel, String method, Object arguments, MethodResult result) {
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }
}
