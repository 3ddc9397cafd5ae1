/*
 * Holds one AtomicReference, starting as null, that callers can read or swap concurrently.
 */
package app.coroutine;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingHolder {
    public final AtomicReference pending = new AtomicReference(null);
}
