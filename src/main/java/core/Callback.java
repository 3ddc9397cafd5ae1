package core;

/**
 * Marks a receiver of a future's failure.
 */
public interface Callback {
}
