/*
 * Runs a share request as a coroutine body that completes in one step: it builds a plain-text
 * ACTION_SEND intent, launches the system chooser from the handler's activity and returns Unit.
 * The constructor's continuation argument is not kept.
 */
package share;

import android.content.Intent;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import plugin.ShareHandler;

/**
 * The share coroutine's body: opens the share sheet for args' "text" (and "subject") from the
 * handler's activity, then answers through callback. It never suspends, so continuation is unused.
 */
public final class ShareTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ShareHandler handler;
    private final ShareCallback callback;
    private final Map<?, ?> args;

    public ShareTask(ShareHandler handler, ShareCallback callback, Map<?, ?> args, Object continuation) {
        this.handler = handler;
        this.callback = callback;
        this.args = args;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // A missing text puts a null extra; a value that is not a String throws
        // ClassCastException.
        send.putExtra(Intent.EXTRA_TEXT, (String) args.get("text"));
        String subject = (String) args.get("subject");
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // Started from an activity, so no new-task flag is needed.
        handler.activity.startActivity(Intent.createChooser(send, null));
        // Answers right after the chooser starts, before any target is picked.
        callback.run();
        return Unit.INSTANCE;
    }
}
