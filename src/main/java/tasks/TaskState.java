/*
 * isSuccessful decides which of getResult and getException applies.
 */
package tasks;

/**
 * A finished task: its result when it succeeded, else the exception it failed with (may be null).
 */
public interface TaskState {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
