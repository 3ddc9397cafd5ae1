/*
 * Tests condition before forwarding each value, so the first rejected value never reaches
 * collector, while every value accepted before it already has.
 */
package limits

import actions.Condition
import collectors.AbortException
import streams.ValueCollector

/**
 * Passes values on while condition holds; at the first that fails it ends the collection with its
 * own AbortException.
 */
class LimitingCollector(private val condition: Condition, private val collector: ValueCollector) : ValueCollector {
    override suspend fun emit(value: Any?) {
        if (!condition.test(value)) {
            throw AbortException(this)
        }
        collector.emit(value)
    }
}
