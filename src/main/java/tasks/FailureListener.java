/*
 * Single-method interface, so a lambda can implement it.
 */
package tasks;

public interface FailureListener {
    void onAuthorizeFailed(Exception e);
}
