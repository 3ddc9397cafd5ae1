package preconditions;

import com.google.common.base.Preconditions;

/**
 * Index checks; each throws IndexOutOfBoundsException when the index is out of range.
 */
public final class Logger {
    /** 0 <= index < size. */
    public static void checkElementIndex(int index, int size) {
        Preconditions.checkElementIndex(index, size);
    }

    /** 0 <= index <= size. */
    public static void checkPositionIndex(int index, int size) {
        Preconditions.checkPositionIndex(index, size);
    }

    /** 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}
