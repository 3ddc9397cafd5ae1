package futures;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public final class DirectExec {
    /** Runs each task at once on the calling thread. */
    public static final Executor INSTANCE = MoreExecutors.directExecutor();
}
