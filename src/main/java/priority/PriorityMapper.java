package priority;

/**
 * Maps a stored priority number (its ordinal) back to the priority.
 */
public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static Priority fromInt(int value) {
        if (value < 0 || value >= Priority.values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return Priority.values()[value];
    }
}
