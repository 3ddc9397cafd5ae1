/*
 * A Function1 that accepts a pigeon call's result and always returns null.
 */
package files;

import kotlin.jvm.functions.Function1;

/**
 * The result callback of a pigeon call. Kind 9, the web-view client's callbacks, ignores the
 * outcome.
 */
public final class ReplyHandler implements Function1 {
    /**
     * kind is not stored, so every instance behaves the same.
     */
    public ReplyHandler(int kind) {
    }

    @Override
    public Object invoke(Object value) {
        return null;
    }
}
