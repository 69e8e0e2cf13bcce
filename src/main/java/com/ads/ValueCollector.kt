/*
 * Receives values one at a time through a suspending emit.
 */
package com.ads

interface ValueCollector<in T> {

    suspend fun emit(value: T)
}
