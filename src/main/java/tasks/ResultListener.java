/*
 * Single-method interface, so a lambda can implement dispatchResult.
 */
package tasks;

public interface ResultListener {
    void dispatchResult(Object result);
}
