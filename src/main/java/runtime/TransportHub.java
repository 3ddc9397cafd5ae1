package runtime;

import android.content.Context;
import cct.UploadDestination;
import common.Composite;
import core.ValuePair;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The transport runtime. Every sent event is kept in sent, in order, as a ValuePair of the
 * transport that sent it and the payload bytes.
 */
public final class TransportHub {
    private static TransportHub instance;
    public final List<ValuePair> sent = new CopyOnWriteArrayList<>();

    private TransportHub() {
    }

    /** Creates the one hub on first use; the context is not needed by a hub that keeps its events. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new TransportHub();
        }
    }

    public static synchronized TransportHub instance() {
        return instance;
    }

    /** The transport factory for a destination: its encodings and route, sending through this hub. */
    public Composite factoryFor(UploadDestination destination) {
        return new Composite(destination.encodings, new RouteContext(destination.backendName), this);
    }

    public void send(Composite transport, byte[] payload) {
        sent.add(new ValuePair(transport, payload));
    }
}
