/*
 * Turns a Dart reply into a handler outcome, using kind only to pick the channel name; any kind
 * but 7 means requestLoading.
 */
package webview;

import channel.MessageReply;
import failures.Failures;
import files.ReplyHandler;
import kotlin.Unit;

/**
 * The Dart side's reply to a web-view client callback: kind 7 on onReceivedClientCertRequest,
 * kind 8 on requestLoading. A list of code, message and details is an error, any other list
 * success, and no list a failed channel; the outcome (Unit or a failure) goes to handler.
 */
public final class ReplyCallback implements MessageReply {
    private final int kind;
    private final ReplyHandler handler;

    public ReplyCallback(int kind, ReplyHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onMessage(Object reply) {
        Object failure = Failures.replyFailure(reply, "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
                + (kind == 7 ? "onReceivedClientCertRequest" : "requestLoading"));
        // handler receives exactly one value per reply: the failure, or Unit.
        handler.invoke(failure != null ? failure : Unit.INSTANCE);
    }
}
