/*
 * Two small list helpers: a fixed-size list view over an array, and a size guess used to presize
 * new collections.
 */
package collections;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static List listOf(Object... elements) {
        // Arrays.asList wraps the array itself, so the list cannot grow or shrink and writes go
        // through to the array.
        return Arrays.asList(elements);
    }

    /**
     * The size of a collection, or 10 for any other iterable, as a first capacity.
     */
    public static int collectionSize(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
