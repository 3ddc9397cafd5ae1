/*
 * Compiles in the constructor, so an invalid pattern throws PatternSyntaxException there.
 */
package text;

import java.util.regex.Pattern;

/**
 * A compiled regular expression.
 */
public final class TextPattern {
    public final Pattern nativePattern;

    public TextPattern(String pattern) {
        this.nativePattern = Pattern.compile(pattern);
    }
}
