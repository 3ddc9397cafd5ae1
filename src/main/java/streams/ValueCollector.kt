/*
 * Implemented by the limiting, running-result and failing collectors here.
 */
package streams

/**
 * Receives the values of a flow.
 */
interface ValueCollector {
    suspend fun emit(value: Any?)
}
