package runtime;

/**
 * Where a transport's events go.
 */
public final class RouteContext {
}
