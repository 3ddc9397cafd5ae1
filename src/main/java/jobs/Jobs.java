/*
 * Bridges to kotlinx.coroutines' launch using a default-argument bit mask.
 */
package jobs;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import share.ShareTask;

public final class Jobs {
    private Jobs() {
    }

    /**
     * Starts block as a coroutine on scope; bit 1 of defaults means no context was given.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, ShareTask block, int defaults) {
        // With defaults 1, any context passed is ignored and EmptyCoroutineContext adds nothing,
        // so the coroutine runs in the scope's context alone; CoroutineStart.DEFAULT schedules it
        // at once.
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
