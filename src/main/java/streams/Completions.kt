/*
 * Wraps a completion action so that the action's own failure keeps the triggering cause attached.
 */
package streams

import actions.CompletionAction
import app.coroutine.FlowSupport

object Completions {
    /** Runs action with cause; a different error the action throws carries cause as suppressed. */
    suspend fun invokeSafely(collector: ValueCollector, action: CompletionAction, cause: Throwable?) {
        try {
            action.run(collector, cause)
        } catch (e: Throwable) {
            FlowSupport.addCause(e, cause)
            // The action's error is rethrown, not cause, so the newest failure propagates.
            throw e
        }
    }
}
