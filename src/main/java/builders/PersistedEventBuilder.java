/*
 * Collects a backend name, a priority and extras; build copies the current values into a new
 * PersistedEvent, and unset fields pass as null.
 */
package builders;

import priority.Priority;
import transport.PersistedEvent;

public final class PersistedEventBuilder {
    private String backendName;
    public Priority priority;
    public byte[] extras;

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public PersistedEvent build() {
        return new PersistedEvent(backendName, priority, extras);
    }
}
