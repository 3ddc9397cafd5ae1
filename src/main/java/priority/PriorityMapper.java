/*
 * Inverse of ordinal(): 0 gives DEFAULT, 1 VERY_LOW and 2 HIGHEST; any other number throws
 * ArrayIndexOutOfBoundsException.
 */
package priority;

/**
 * Maps a stored priority number (its ordinal) back to the priority.
 */
public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static Priority fromInt(int value) {
        return Priority.values()[value];
    }
}
