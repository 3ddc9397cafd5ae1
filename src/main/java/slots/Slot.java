/*
 * Token stores its collected value here; it stays null until then.
 */
package slots;

/**
 * A mutable holder for one value.
 */
public final class Slot {
    public Object value;
}
