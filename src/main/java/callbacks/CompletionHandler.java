/*
 * A single-method sink that is handed one result object.
 */
package callbacks;

public interface CompletionHandler {
    void complete(Object result);
}
