/*
 * Defines a suspending step that folds each value into the running result.
 */
package actions

/**
 * Combines the previous result with the next value.
 */
interface Mapping {
    suspend fun apply(previous: Any?, value: Any?): Any?
}
