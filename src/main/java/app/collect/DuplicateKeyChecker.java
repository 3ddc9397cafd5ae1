/*
 * Holds a key and the two values found for it, and turns them into an IllegalArgumentException
 * whose message shows both pairs.
 */
package app.collect;

public final class DuplicateKeyChecker {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyChecker(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Returns rather than throws, so the caller throws it; for key a with values 1 and 2 the
     * message reads Multiple entries with same key: a=1 and a=2, and nulls print as null.
     */
    public final IllegalArgumentException duplicateKeyError() {
        String strValueOf = String.valueOf(key);
        String strValueOf2 = String.valueOf(firstValue);
        int length = String.valueOf(key).length();
        int length2 = String.valueOf(secondValue).length();
        StringBuilder sb = new StringBuilder(length2 + length + strValueOf.length() + strValueOf2.length() + 39);
        sb.append("Multiple entries with same key: ");
        sb.append(strValueOf);
        sb.append("=");
        sb.append(strValueOf2);
        sb.append(" and ");
        sb.append(key);
        sb.append("=");
        sb.append(secondValue);
        return new IllegalArgumentException(sb.toString());
    }
}
