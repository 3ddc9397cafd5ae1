/*
 * empty, not a null value, marks the unset state, since null can be stored.
 */
package refs;

/**
 * A mutable holder, empty until its first value is set.
 */
public final class ValueRef {
    public Object value;
    public boolean empty = true;
}
