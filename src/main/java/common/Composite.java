/*
 * One class in three roles picked by constructor: a factory holding encodings, route and runtime;
 * a sender that transforms each event and hands it to runtime; and an empty instance. send needs
 * the second constructor, since only it sets transformer.
 */
package common;

import analytics.BytesTransformer;
import encoding.WireEncoding;
import java.util.Set;
import runtime.RouteContext;
import runtime.TransportHub;

/**
 * A transport factory (encodings, route, runtime), a transport made from one that sends events
 * through the runtime, or (kind 14) a plain instance the call sequencer holds.
 */
public final class Composite {
    public Set<WireEncoding> encodings;
    public RouteContext route;
    public TransportHub runtime;
    private BytesTransformer transformer;

    public Composite(Set<WireEncoding> encodings, RouteContext route, TransportHub runtime) {
        this.encodings = encodings;
        this.route = route;
        this.runtime = runtime;
    }

    public Composite(RouteContext route, WireEncoding encoding, BytesTransformer transformer, TransportHub runtime) {
        this.transformer = transformer;
        this.runtime = runtime;
    }

    public Composite(int kind, boolean flag) {
    }

    public void send(Object event) {
        // The transform runs first, so runtime only ever sees the transformer's output; an
        // exception from transform stops the send.
        runtime.send(transformer.transform(event));
    }
}
