/*
 * Defines the suspending hook a flow calls with its collector when it ends.
 */
package actions

import streams.ValueCollector

/**
 * Runs when a flow ends; cause is its error, or null when it completed.
 */
interface CompletionAction {
    suspend fun run(collector: ValueCollector, cause: Throwable?)
}
