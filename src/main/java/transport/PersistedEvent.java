/*
 * UploadScheduler hashes these three fields into a job id and copies them into the job's extras.
 */
package transport;

import builders.PersistedEventBuilder;
import priority.Priority;

/**
 * A transport context that has events waiting: its backend, priority and extras.
 */
public final class PersistedEvent {
    public final String backendName;
    public final Priority priority;
    /**
     * May be null; the array is kept as given, not copied.
     */
    public final byte[] extras;

    public PersistedEvent(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static PersistedEventBuilder builder() {
        return new PersistedEventBuilder();
    }
}
