/*
 * A SuspendAction that ignores both arguments and throws the throwable it was built with, whether
 * checked or unchecked, without wrapping it.
 */
package app.coroutine;

import coroutines.Continuation;

public final class ThrowingAction implements SuspendAction {
    public final Throwable error;

    public ThrowingAction(Throwable th) {
        this.error = th;
    }

    @Override // app.coroutine.SuspendAction
    public final Object resume(Object obj, Continuation continuation) {
        // sneakyThrow throws before returning, so this throw is never reached; it only lets the
        // method end without a return value.
        throw ThrowingAction.<RuntimeException>sneakyThrow(this.error);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
