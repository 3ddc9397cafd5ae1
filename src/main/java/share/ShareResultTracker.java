/*
 * State shared between share calls and ShareCallback; the AtomicBoolean lets at most one thread
 * claim a waiting reply through compareAndSet.
 */
package share;

import java.util.concurrent.atomic.AtomicBoolean;

import channel.MethodResult;

/**
 * The share call waiting for its answer. callbackPending is set while none waits (the earlier
 * call was answered); it is cleared when a call's reply is stored in pendingResult.
 */
public final class ShareResultTracker {
    public final AtomicBoolean callbackPending = new AtomicBoolean(true);
    public MethodResult pendingResult;
}
