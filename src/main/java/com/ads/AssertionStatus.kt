/*
 * Caches the JVM's assertion flag once, when the object is initialized. assert evaluates check
 * only when that flag is on, so with assertions off, check never runs.
 */
package com.ads

/** Whether the coroutine parts check themselves: when the JVM runs with assertions on (-ea). */
internal object AssertionStatus {
    private val enabled = AssertionStatus::class.java.desiredAssertionStatus()

    fun isEnabled(): Boolean = enabled
}

/** Throws AssertionError if the parts check themselves and check gives false. */
internal inline fun assert(check: () -> Boolean) {
    if (AssertionStatus.isEnabled() && !check()) throw AssertionError()
}
