/*
 * Zero passes; checkNonnegative(-1, "count") throws "count cannot be negative but was: -1".
 */
package validation;

public final class ArgumentChecks {
    public static void checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}
