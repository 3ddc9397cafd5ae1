/*
 * An immutable pair of references; MapUtils.mapOf reads first as the key and second as the value.
 */
package core;

/**
 * Two values, such as a map entry to be.
 */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
