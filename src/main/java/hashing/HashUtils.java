package hashing;

public final class HashUtils {
    private HashUtils() {
    }

    /**
     * One step of a data-class hash: (acc + s.hashCode()) * mul.
     */
    public static int mix(int acc, String s, int mul) {
        // int overflow wraps silently; example: acc 1, s "a" (hash 97) and mul 31 give 3038. A
        // null s throws.
        return (acc + s.hashCode()) * mul;
    }
}
