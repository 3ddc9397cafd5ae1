/*
 * Wraps a throwable so it can travel as an ordinary result value instead of being thrown.
 */
package core;

/**
 * A caught failure held as a value.
 */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
