/*
 * The collectors here stop a collection by throwing, such as AbortException.
 */
package streams

/**
 * A flow: collect passes each of its values to the collector.
 */
interface ValueStream {
    suspend fun collect(collector: ValueCollector)
}
