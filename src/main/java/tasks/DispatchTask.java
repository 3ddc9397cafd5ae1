/*
 * Posted Runnable whose target type depends on kind: an IncomingShareHandler for 5 and a
 * MethodResult for every other kind.
 */
package tasks;

import app.market.IncomingShareHandler;

import channel.MethodResult;

/**
 * Hands a background job's outcome over on the thread that runs it. kind 3 and 6 answer payload,
 * 4 answers the exception in payload as an error, 5 parks the import result map in the handler.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public DispatchTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // payload must be an Exception; its message, possibly null, becomes the error message,
            // and details stay null.
            case 4:
                ((MethodResult) target).error("query_failed", ((Exception) payload).getMessage(), null);
                return;
            case 5:
                ((IncomingShareHandler) target).pendingData = payload;
                return;
            // Any kind besides 4 and 5 lands here, not only 3 and 6.
            default:
                ((MethodResult) target).success(payload);
        }
    }
}
