package runtime;

/**
 * Where events go: the name of the backend that uploads them.
 */
public final class RouteContext {
    public final String backendName;

    public RouteContext(String backendName) {
        this.backendName = backendName;
    }
}
