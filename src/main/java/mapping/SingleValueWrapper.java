/*
 * Ignores the element and kind; every call returns the same "?", so only the element count
 * matters.
 */
package mapping;

import kotlin.jvm.functions.Function1;

/**
 * Turns each element into a "?" placeholder (kind 2), one per selection argument.
 */
public final class SingleValueWrapper implements Function1 {
    public SingleValueWrapper(int kind) {
    }

    @Override
    public final Object invoke(Object value) {
        return "?";
    }
}
