/*
 * One field serves both cases; a Failure value marks failure.
 */
package results;

/**
 * The outcome of a call: its value, or a core.Failure when it failed.
 */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
