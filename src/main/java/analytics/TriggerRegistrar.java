/*
 * Holds the state for registering triggers on the service's worker thread. That state is the
 * register action, a busy flag, the current retry delay, the retry task and a first-in, first-out
 * queue of pending triggers.
 */
package analytics;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Registers the app's triggers with the measurement service one at a time on its worker;
 * register starts the next registration. A failed one is queued again and retried after
 * retryDelay seconds.
 */
public final class TriggerRegistrar {
    public final AnalyticsService service;
    public final Runnable register;
    public boolean registering;
    public int retryDelay = 1;
    public DelayedTask retryTask;
    private final Queue<PendingTrigger> pending = new ArrayDeque<>();

    public TriggerRegistrar(AnalyticsService service, Runnable register) {
        this.service = service;
        this.register = register;
    }

    /**
     * Throws unless the caller is on the worker's looper thread, since nothing here locks the
     * queue or the fields.
     */
    public void ensureWorker() {
        if (!service.worker.getLooper().isCurrentThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /**
     * Returns the live queue rather than a copy, so callers change it directly.
     */
    public Queue<PendingTrigger> pendingTriggers() {
        return pending;
    }
}
