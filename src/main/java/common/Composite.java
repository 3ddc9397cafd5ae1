package common;

import analytics.BytesTransformer;
import encoding.WireEncoding;
import java.util.Set;
import runtime.RouteContext;
import runtime.TransportHub;

/**
 * A transport factory (encodings, route, runtime) or a transport made from one (route, encoding,
 * transformer, runtime) that sends events through the runtime.
 */
public final class Composite {
    public Set<WireEncoding> encodings;
    public RouteContext route;
    public TransportHub runtime;
    public WireEncoding encoding;
    public BytesTransformer transformer;

    public Composite(Set<WireEncoding> encodings, RouteContext route, TransportHub runtime) {
        this.encodings = encodings;
        this.route = route;
        this.runtime = runtime;
    }

    public Composite(RouteContext route, WireEncoding encoding, BytesTransformer transformer, TransportHub runtime) {
        this.route = route;
        this.encoding = encoding;
        this.transformer = transformer;
        this.runtime = runtime;
    }

    /** A plain instance with nothing set, as the call sequencer holds one. */
    public Composite(int kind, boolean flag) {
    }

    public void send(Object event) {
        runtime.send(this, transformer.transform(event));
    }
}
