/*
 * Defines the suspending hook that gets the collector before any values flow.
 */
package actions

import streams.ValueCollector

/**
 * Runs before a flow's values; it may emit values of its own first.
 */
interface StartAction {
    suspend fun run(collector: ValueCollector)
}
