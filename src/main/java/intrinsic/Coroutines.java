/*
 * Two coroutine helpers for hand-written frames: the suspension marker, and unwrapping the result
 * a frame is resumed with.
 */
package intrinsic;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class Coroutines {
    /** Kotlin's own marker for "suspended; the result comes through a resume". */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    /** The value a frame was resumed with; a failure is thrown instead. */
    public static Object valueOf(Object result) {
        // throwOnFailure rethrows the exception held in a failed Result; otherwise the same object
        // is the value, so 5 comes back as 5.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
