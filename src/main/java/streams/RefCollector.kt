/*
 * Running-result collector over one shared ValueRef.
 */
package streams

import actions.Mapping
import refs.ValueRef

/**
 * Emits a running result: the first value as it is, then each value combined with the previous
 * result by mapping. ref holds the result.
 */
class RefCollector(
    private val ref: ValueRef,
    private val collector: ValueCollector,
    private val mapping: Mapping,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        // With an adding mapping, inputs 1, 2 and 3 emit 1, 3 and 6; empty is read before it is
        // cleared.
        ref.value = if (ref.empty) value else mapping.apply(ref.value, value)
        ref.empty = false
        collector.emit(ref.value)
    }
}
