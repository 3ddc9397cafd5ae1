/*
 * The same error object is thrown each time and is never wrapped.
 */
package streams

/**
 * Throws error on every value, so an action run after a failure cannot emit.
 */
class FailingCollector(private val error: Throwable) : ValueCollector {
    override suspend fun emit(value: Any?) {
        throw error
    }
}
