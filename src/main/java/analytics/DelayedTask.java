/*
 * A Runnable that runs the registrar's register action when posted on the service's worker
 * Handler. schedule keeps at most one pending post of this task.
 */
package analytics;

/**
 * Starts the registrar's next registration on the service's worker after a wait; scheduling
 * again replaces the earlier wait.
 */
public final class DelayedTask implements Runnable {
    private final TriggerRegistrar registrar;
    private final AnalyticsService service;

    public DelayedTask(TriggerRegistrar registrar, AnalyticsService service, int kind) {
        this.registrar = registrar;
        this.service = service;
    }

    public void schedule(long delayMillis) {
        // Removing first drops any earlier pending post, so repeated calls push the run back
        // instead of queueing duplicates.
        service.worker.removeCallbacks(this);
        service.worker.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        registrar.register.run();
    }
}
