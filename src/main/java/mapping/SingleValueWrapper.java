package mapping;

import functions.OneArgFunction;

/**
 * Turns each element into a "?" placeholder (kind 2), one per selection argument.
 */
public final class SingleValueWrapper implements OneArgFunction {
    public SingleValueWrapper(int kind) {
    }

    @Override
    public final Object invoke(Object value) {
        return "?";
    }
}
