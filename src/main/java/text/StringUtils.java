/*
 * Static string helpers built on Character.isWhitespace, regionMatches and Long.valueOf.
 */
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(String s) {
        // Empty input counts as blank, since allMatch over no code points is true.
        return s.codePoints().allMatch(Character::isWhitespace);
    }

    /**
     * The text without leading and trailing whitespace.
     */
    public static CharSequence trim(String s) {
        int start = 0;
        int end = s.length();
        // Uses Character.isWhitespace, so Unicode spaces such as U+2003 are cut but controls such
        // as U+0000 are kept, unlike String.trim; all-whitespace input becomes empty.
        while (start < end && Character.isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    public static String substringAfterLast(String s, char delimiter, String missing) {
        int index = s.lastIndexOf(delimiter);
        // "a.b.c" with '.' gives "c"; a trailing delimiter gives an empty result.
        return index < 0 ? missing : s.substring(index + 1);
    }

    public static String take(int n, String s) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        // A count beyond the length returns the whole string.
        return s.substring(0, Math.min(n, s.length()));
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        // A prefix longer than s gives false.
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * The decimal number in s, or null when s is not one or is out of range.
     */
    public static Long toLongOrNull(String s) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
