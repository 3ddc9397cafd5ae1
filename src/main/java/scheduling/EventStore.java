package scheduling;

/**
 * The store that keeps events until they are uploaded.
 */
public interface EventStore {
}
