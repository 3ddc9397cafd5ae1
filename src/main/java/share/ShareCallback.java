/*
 * Delivers the share call's answer only after claiming it through the tracker, which the owner
 * MultiHandler holds as its second element; kind is ignored.
 */
package share;

import app.bridge.MultiHandler;
import channel.MethodResult;

/**
 * Answers a share call once its sheet is up (kind 0, the only one used). The chosen target is not
 * known then, so the answer is share_plus's "unavailable". The call is answered only while it is
 * still the owner's waiting one, which it then stops being.
 */
public final class ShareCallback implements Runnable {
    private final Object owner;
    private final MethodResult reply;

    public ShareCallback(Object owner, int kind, MethodResult reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void run() {
        ShareResultTracker tracker = (ShareResultTracker) ((MultiHandler) owner).getSecond();
        // The identity check comes first, so a callback for a superseded call leaves the flag
        // alone; compareAndSet then lets only one thread claim the reply.
        if (tracker.pendingResult == reply && tracker.callbackPending.compareAndSet(false, true)) {
            tracker.pendingResult = null;
            reply.success("dev.fluttercommunity.plus/share/unavailable");
        }
    }
}
