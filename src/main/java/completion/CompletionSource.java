/*
 * Holds a background job's outcome in two volatile fields, so a reader thread sees what the worker
 * thread set.
 */
package completion;

/**
 * The outcome of a background job: the value it gave or the exception it failed with.
 */
public final class CompletionSource {
    public volatile Object result;
    public volatile Exception exception;

    /**
     * Setting one field never clears the other; a reader must check exception to tell a failure
     * from a null result.
     */
    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
