/*
 * Immutable pairing of store and scheduler; UploadScheduler.schedule takes a PersistedEvent, an
 * attempt number and a force flag.
 */
package upload;

import scheduling.EventStore;
import scheduling.UploadScheduler;

/**
 * The store whose transport contexts get an upload scheduled, and the scheduler to use.
 */
public final class TransportContextTask {
    public final EventStore eventStore;
    public final UploadScheduler scheduler;

    public TransportContextTask(EventStore eventStore, UploadScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
