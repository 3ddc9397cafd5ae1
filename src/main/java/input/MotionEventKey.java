/*
 * An immutable long id under which a stored motion event is found.
 */
package input;

/**
 * The id under which a motion event is kept.
 */
public final class MotionEventKey {
    public final long id;

    public MotionEventKey(long id) {
        this.id = id;
    }
}
