package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFuture {
    /** Already completed with null. */
    public static final ListenableFuture<?> EMPTY = Futures.immediateVoidFuture();
}
