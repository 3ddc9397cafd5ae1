/*
 * Builds one string from the elements of an iterable, with the separator between neighbours and an
 * optional prefix and postfix; the single static method does all the work and keeps no state.
 */
package collections;

import kotlin.jvm.functions.Function1;

public final class JoinUtils {
    private JoinUtils() {
    }

    /**
     * Joins the elements, each turned into text by transform, between prefix and postfix. Bits of
     * defaults mark the arguments left out: 2 prefix, 4 postfix (both then empty).
     */
    public static String join(Iterable elements, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int defaults) {
        // Example: elements [1, 2], separator "-" and defaults 6 give "1-2"; with defaults 0,
        // prefix "[" and postfix "]" the same elements give "[1-2]".
        StringBuilder builder = new StringBuilder((defaults & 2) != 0 ? "" : prefix);
        boolean firstElement = true;
        for (Object element : elements) {
            // The separator goes before every element but the first, so none trails; an empty
            // iterable yields just prefix plus postfix.
            if (!firstElement) {
                builder.append(separator);
            }
            firstElement = false;
            // Without a transform each element goes through String.valueOf, so a null element
            // prints as "null"; a transform's result is cast to CharSequence.
            builder.append(transform == null ? String.valueOf(element) : (CharSequence) transform.invoke(element));
        }
        return builder.append((defaults & 4) != 0 ? "" : postfix).toString();
    }
}
