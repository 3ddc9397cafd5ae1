package webview;

import java.util.List;

import channel.MessageReply;
import errors.RemoteError;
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
        if (!(reply instanceof List)) {
            String name = "dev.flutter.pigeon.webview_flutter_android.WebViewClient."
                    + (kind == 7 ? "onReceivedClientCertRequest" : "requestLoading");
            handler.invoke(Failures.createFailure(new RemoteError("channel-error",
                    "Unable to establish connection on channel: '" + name + "'.", "")));
            return;
        }
        List<?> list = (List<?>) reply;
        if (list.size() > 1) {
            handler.invoke(Failures.createFailure(new RemoteError((String) list.get(0), (String) list.get(1),
                    list.size() > 2 ? (String) list.get(2) : null)));
        } else {
            handler.invoke(Unit.INSTANCE);
        }
    }
}
