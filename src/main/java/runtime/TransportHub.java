/*
 * Process-wide singleton: instance() returns null until initialize runs, and later initialize
 * calls keep the first hub; the context argument is not used.
 */
package runtime;

import android.content.Context;
import cct.UploadDestination;
import common.Composite;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The transport runtime. It keeps the payload of every sent event in sent, in order.
 */
public final class TransportHub {
    private static TransportHub instance;
    /**
     * CopyOnWriteArrayList lets send run on any thread while readers iterate a stable snapshot.
     */
    public final List<byte[]> sent = new CopyOnWriteArrayList<>();

    private TransportHub() {
    }

    /** Creates the one hub on first use. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new TransportHub();
        }
    }

    public static synchronized TransportHub instance() {
        return instance;
    }

    /** The transport factory for a destination: its encodings, sending through this hub. */
    public Composite factoryFor(UploadDestination destination) {
        // Each call makes a new RouteContext; only this hub is shared between factories.
        return new Composite(destination.encodings, new RouteContext(), this);
    }

    public void send(byte[] payload) {
        sent.add(payload);
    }
}
