/*
 * Defines a suspending test of one value, answering true or false.
 */
package actions

interface Condition {
    suspend fun test(value: Any?): Boolean
}
