/*
 * Guards a ValueCollector: emit runs two checks in order and only then forwards the value, while
 * release flips the first check to failing for good. The two calls share only the released flag.
 */
package collectors

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import streams.ValueCollector

/**
 * Passes values on to collector for an action, only from the coroutine that collects (the job of
 * context) and only until release().
 */
class CheckedCollector(private val collector: ValueCollector, private val context: CoroutineContext) : ValueCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        // check throws IllegalStateException with the lambda's message, so a late emit fails
        // before reaching collector.
        check(!released) { "Emission after the action ended" }
        // Compares Job instances by identity: a value emitted from a child coroutine or any other
        // context has a different Job and is rejected.
        check(coroutineContext[Job] === context[Job]) { "Flow invariant is violated: emission from another coroutine" }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
