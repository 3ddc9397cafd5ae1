/*
 * Backs an immutable list with a prefix of an array, checking each index against count rather than
 * against the array length.
 */
package app.collect;

import com.google.common.base.Preconditions;

/**
 * A list over the first count elements of array. The array may be longer and shared with the
 * builder that made it, so it is never written.
 */
public final class ArrayImmutableList extends ImmutableList {
    /**
     * Reuses the shared empty array, so the empty list allocates nothing.
     */
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, EMPTY_ARRAY);
    private final int count;
    private final Object[] array;

    public ArrayImmutableList(int count, Object[] array) {
        this.count = count;
        this.array = array;
    }

    @Override
    public final Object get(int i) {
        // Stops reads past count into slots that hold no element; for example, count 2 over a
        // length-4 array rejects index 2.
        Preconditions.checkElementIndex(i, count);
        return array[i];
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }
}
